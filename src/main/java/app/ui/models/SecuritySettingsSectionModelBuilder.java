package app.ui.models;

import app.accountsettings.SecuritySettings;

/**
 * Builder of SecuritySettingsSectionModel, as Epoxy's processor writes it beside the model: the setters the model implements.
 */
public interface SecuritySettingsSectionModelBuilder {
    SecuritySettingsSectionModelBuilder setModel(SecuritySettings securitySettings);
    SecuritySettingsSectionModelBuilder setIdString(CharSequence charSequence);
}
