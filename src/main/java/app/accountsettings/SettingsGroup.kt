/*
 * Describes one quick settings group: its kind, optional header, footer, description, settings and
 * reactivation flag.
 */
package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsKind

data class SettingsGroup(
    val id: String,
    val type: QuickSettingsKind,
    val headerResId: Int? = null,
    val headerIconId: Int? = null,
    val footer: Pair<Int, Int>? = null,
    val settings: List<QuickSetting>? = null,
    val description: Int? = null,
    val shouldReactivate: Boolean = false
)
