package app.accountsettings

/**
 * Both fields default to null, so either may be left unset.
 */
internal data class QuickSetting(
    val title: Int? = null,
    val description: String? = null
)
