/*
 * Declares chainable setters for a security settings model: id string, icon and title resources,
 * and subtitle text.
 */
package app.ui.models;

public interface SecuritySettingsModelBuilder {
    SecuritySettingsModelBuilder setIdString(CharSequence charSequence);

    SecuritySettingsModelBuilder setIconRes(int i);

    SecuritySettingsModelBuilder setTitleRes(int i);

    SecuritySettingsModelBuilder setSubtitle(CharSequence subtitle);
}
