package app.accountsettings

/**
 * Carries the ordered settings cards that QuickSettingsViewModel.settingsList emits for display.
 */
class SettingsGroupState(val settingsGroup: List<SettingsItem>) {
    companion object
}
