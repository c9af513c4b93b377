package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsKind

/**
 * Only name and type are required; isReactivation defaults to false.
 */
data class SettingsItem(
    val name: String,
    val type: QuickSettingsKind,
    val headerText: Int? = null,
    val icon: Int? = null,
    val labels: Pair<Int?, Int>? = null,
    val settings: List<QuickSetting>? = null,
    val description: Int? = null,
    val isReactivation: Boolean = false
)
