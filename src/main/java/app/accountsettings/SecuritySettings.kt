package app.accountsettings

/**
 * Describes one security settings row: texts, lock and chevron flags, and an optional click
 * action.
 */
data class SecuritySettings(
    val header: String,
    val title: String,
    val isShowLock: Boolean,
    val isShowChevron: Boolean,
    val clickCallback: (() -> Unit)?
)
