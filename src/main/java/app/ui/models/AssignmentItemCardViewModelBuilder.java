package app.ui.models;

/**
 * AssignmentItemCardViewModel_ implements this. Each setter returns the builder for chaining.
 */
public interface AssignmentItemCardViewModelBuilder {
    AssignmentItemCardViewModelBuilder id(CharSequence key);

    AssignmentItemCardViewModelBuilder setTitle(CharSequence title);

    AssignmentItemCardViewModelBuilder setSubtitle(CharSequence subtitle);
}
