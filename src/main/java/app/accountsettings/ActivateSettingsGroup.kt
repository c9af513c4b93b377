/*
 * Pairs a quick-settings target with an optional Int-and-value pair.
 */
package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsTarget

data class ActivateSettingsGroup(
    val id: QuickSettingsTarget,
    val value: Pair<Int, Any?>?
)
