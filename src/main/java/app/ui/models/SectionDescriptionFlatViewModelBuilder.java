package app.ui.models;

/**
 * Builder of SectionDescriptionFlatViewModel_, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface SectionDescriptionFlatViewModelBuilder {
    SectionDescriptionFlatViewModelBuilder setIconRes(int descriptionRes);
    SectionDescriptionFlatViewModelBuilder setDescription(CharSequence description);
    SectionDescriptionFlatViewModelBuilder setIcon(Integer marginStart);
}
