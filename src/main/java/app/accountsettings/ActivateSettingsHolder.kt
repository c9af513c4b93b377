/*
 * Carries one ActivateSettings value; its empty companion object can host extension functions.
 */
package app.accountsettings

class ActivateSettingsHolder(val settings: ActivateSettings) {

    companion object
}
