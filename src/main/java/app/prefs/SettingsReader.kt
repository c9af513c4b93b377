/*
 * Reads flags from a KeyValueStore using each StoredFlag's enum name verbatim as the key, with no
 * customer prefix; the string-keyed methods accept arbitrary keys.
 */
package app.prefs

import app.flow.KeyValueStore

class SettingsReader(private val localStorage: KeyValueStore) {
    enum class StoredFlag {
        FAIL_ON_UNKNOWN_PROPERTIES,
        FEATURE_TOGGLE,
        PUSH_SECURE_MESSAGE,
        PUSH_REJECTED_EVENT,
        SHARED_PREFS_CLEAR_ALL,
        SHARED_PREFS_CLEAR_QUICK_BALANCE,
        IP_ADDRESS,
        CURITY_USE_ATTESTATION,
        CURITY_USE_LOCAL
    }

    fun hasSetting(settings: String): Boolean = localStorage.contains(settings)

    fun getString(settings: StoredFlag, defaultValue: String): String =
        localStorage.getString(settings.name, defaultValue) ?: defaultValue

    fun getBoolean(settings: StoredFlag, defaultValue: Boolean): Boolean =
        localStorage.getBoolean(settings.name, defaultValue)

    /**
     * Returns the stored value of [settings], or `null` when nothing is stored for it.
     */
    fun getBooleanIfPresent(settings: String, defaultValue: Boolean?): Boolean? {
        // Checking presence first lets a missing key come back as null rather than as a default.
        if (!localStorage.contains(settings)) {
            return null
        }
        // A null defaultValue is passed to the store as false.
        return localStorage.getBoolean(settings, defaultValue ?: false)
    }
}
