package se.velvivio.ui.settings;

/**
 * The quick function a quick-settings screen activates or edits.
 */
public enum QuickSettingsMode {
    QuickBalance,
    QuickTransfer
}
