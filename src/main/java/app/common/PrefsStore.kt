/*
 * Small key-value interface for booleans and longs, with a factory that backs it with an Android
 * Bundle. Each call goes straight to the bundle, so writes show up in the bundle itself and in
 * later reads. With a null bundle, every read returns its default and every write is dropped.
 */
package app.common

import android.os.Bundle

interface PrefsStore {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putLong(key: String, value: Long)

    fun getLong(key: String): Long

    fun putBoolean(key: String, value: Boolean)

    companion object {
        /**
         * Returns a store backed by the given bundle. Reads give default values and writes do nothing when the bundle is null.
         */
        @JvmStatic
        fun create(bundle: Bundle?): PrefsStore {
            return object : PrefsStore {
                override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
                    return bundle?.getBoolean(key, defaultValue) ?: defaultValue
                }

                override fun putLong(key: String, value: Long) {
                    bundle?.putLong(key, value)
                }

                override fun getLong(key: String): Long {
                    // Bundle.getLong returns 0 for a missing key, so a missing key and a null
                    // bundle both read as 0.
                    return bundle?.getLong(key) ?: 0L
                }

                override fun putBoolean(key: String, value: Boolean) {
                    bundle?.putBoolean(key, value)
                }
            }
        }
    }
}
