/*
 * Holds an optional Int title and an optional string value, both defaulting to null.
 */
package app.accountsettings

data class QuickSetting(
    val title: Int? = null,
    val value: String? = null
)
