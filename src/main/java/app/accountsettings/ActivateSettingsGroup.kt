package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsTarget

/**
 * Links a quick-settings target to an account pair, which may be absent.
 */
internal data class ActivateSettingsGroup(
    val type: QuickSettingsTarget,
    val account: Pair<Int, Any>?
)
