/*
 * These effects cover the activate-quick-settings screen: progress shown and hidden by an optional
 * tag, item lists for a target, errors as a throwable or a string resource, and the autostart
 * token used to open the BankID app.
 */
package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsTarget

/**
 * One-shot effects of the activate-quick-settings screen; a null tag means the untagged progress.
 */
sealed class ActivateSettingsEffect {
    data class ShowProgress(val resId: Int, val tag: String? = null) : ActivateSettingsEffect()
    data class HideProgress(val tag: String? = null) : ActivateSettingsEffect()
    data class ShowItems(val type: QuickSettingsTarget, val accounts: List<Any>) : ActivateSettingsEffect()
    data class ShowError(val throwable: Throwable) : ActivateSettingsEffect()
    data class ShowErrorMessage(val resId: Int) : ActivateSettingsEffect()
    data class OpenBankIdApp(val autoStartToken: String) : ActivateSettingsEffect()
}
