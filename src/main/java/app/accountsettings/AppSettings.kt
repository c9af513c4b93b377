/*
 * Holds the texts, switch state and optional click callback for one settings entry.
 */
package app.accountsettings

data class AppSettings(
    val header: String,
    val title: String,
    val text: String,
    val endText: String,
    val showSwitch: Boolean,
    val switchValue: Boolean,
    val clickCallback: (() -> Unit)?
)
