/*
 * Maps each AppSettings setting to a per-customer entry in a KeyValueStore: every method builds
 * its key with prefixedKey and delegates one read or write to the store. The customer id is
 * fetched on each call, so values saved under one customer are not read under another.
 */
package app.prefs

import app.flow.KeyValueStore
import app.prefs.AppSettings.SettingKey

/**
 * Implementation of [AppSettings] that keeps every setting in [localStorage]
 * under a key prefixed with the current customer id.
 */
class LocalAppSettings(
    private val localStorage: KeyValueStore,
    private val getCustomerId: () -> String?
) : AppSettings {

    /**
     * For customer "42" and SHAKE_TO_LOGOUT this yields "42_ShakeToLogOut"; with no customer id it
     * yields "_ShakeToLogOut".
     */
    private fun prefixedKey(setting: SettingKey): String =
        "${getCustomerId().orEmpty()}_${setting.key}"

    override fun setString(setting: SettingKey, value: String?) =
        localStorage.putString(prefixedKey(setting), value)

    override fun setBoolean(setting: SettingKey, value: Boolean) =
        localStorage.putBoolean(prefixedKey(setting), value)

    override fun setInt(setting: SettingKey, value: Int) =
        localStorage.putInt(prefixedKey(setting), value)

    /**
     * Falls back to defaultValue whenever the store yields null for the key.
     */
    override fun getString(
        setting: SettingKey,
        defaultValue: String
    ): String =
        localStorage.getString(prefixedKey(setting), defaultValue) ?: defaultValue

    override fun getBooleanOrNull(setting: SettingKey): Boolean? =
        localStorage.contains(prefixedKey(setting))

    override fun getInt(setting: SettingKey, defaultValue: Int): Int =
        localStorage.getInt(prefixedKey(setting), defaultValue)

    override fun getBoolean(setting: SettingKey, defaultValue: Boolean): Boolean =
        localStorage.getBoolean(prefixedKey(setting), defaultValue)
}
