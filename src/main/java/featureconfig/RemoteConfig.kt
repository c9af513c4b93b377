/*
 * A key-value remote store: defaults and a fetch interval are set once, then strings are read by
 * key.
 */
package featureconfig

interface RemoteConfig {

    fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>)

    fun getString(key: String): String
}
