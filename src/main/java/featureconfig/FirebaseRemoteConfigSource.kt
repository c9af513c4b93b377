/*
 * Backs RemoteConfig with the shared Firebase Remote Config instance. setDefaults applies a
 * minimum fetch interval and the defaults, then starts a fetch. getString reads the current value
 * for a key.
 */
package featureconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseRemoteConfigSource : RemoteConfig {

    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) {

        val configSettings = FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()

        // Each of these calls returns a task that is not awaited here.
        firebaseRemoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(defaults)
            fetch()
        }
    }

    override fun getString(key: String): String =
        firebaseRemoteConfig.getString(key)
}
