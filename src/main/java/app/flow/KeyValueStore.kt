/*
 * Storage contract for string, boolean and int values by key. Getters fall back to the given
 * default, and contains checks whether a key is present.
 */
package app.flow

interface KeyValueStore {

    fun putString(key: String, value: String?)

    fun putBoolean(key: String, value: Boolean)

    fun putInt(key: String, value: Int)

    fun getString(key: String, defaultValue: String): String?

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun contains(key: String): Boolean
}
