/*
 * Holds whether the micro-savings switch is checked, as one immutable value.
 */
package app.accountsettings

data class MicroSavingsSettingsState(val isChecked: Boolean)
