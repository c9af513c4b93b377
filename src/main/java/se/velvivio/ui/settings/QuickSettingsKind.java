package se.velvivio.ui.settings;

/**
 * The quick function a card in the quick-settings list stands for.
 */
public enum QuickSettingsKind {
    QuickBalance,
    QuickTransfer
}
