package se.velvivio.ui.settings;

/**
 * The setting a row of the activate-quick-settings screen picks.
 */
public enum QuickSettingsTarget {
    ToAccount,
    Balance,
    FromAccount
}
