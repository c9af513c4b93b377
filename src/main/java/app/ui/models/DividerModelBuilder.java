/*
 * Declares chained setters for a divider model's label, subtitle, tooltip, content description and
 * positioned id, each returning the builder.
 */
package app.ui.models;

public interface DividerModelBuilder {
    DividerModelBuilder setLabel(CharSequence label);

    DividerModelBuilder setSubtitle(CharSequence subtitle);

    DividerModelBuilder setTooltip(CharSequence subtitle);

    DividerModelBuilder setIdWithPosition(CharSequence id, long position);

    DividerModelBuilder setContentDescription(CharSequence text);
}
