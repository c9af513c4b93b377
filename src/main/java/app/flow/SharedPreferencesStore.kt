/*
 * Backs KeyValueStore with a private SharedPreferences file named by storageId. Each put opens its
 * own editor and applies it, so the change is visible in memory at once and reaches disk later
 * without blocking. Getters and contains read the same instance.
 */
package app.flow

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesStore(storageId: String, context: Context) : KeyValueStore {

    private val preferences: SharedPreferences

    init {
        // MODE_PRIVATE restricts the file to this app; the same storageId always opens the same
        // file.
        preferences = context.getSharedPreferences(storageId, Context.MODE_PRIVATE)
    }

    /**
     * With a null value, putString removes the key, so contains then returns false.
     */
    override fun putString(key: String, value: String?) {
        preferences
                .edit()
                .putString(key, value)
                .apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences
                .edit()
                .putBoolean(key, value)
                .apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences
                .edit()
                .putInt(key, value)
                .apply()
    }

    /**
     * The default is returned only when the key is absent, including after a null was put.
     */
    override fun getString(key: String, defaultValue: String): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }
}
