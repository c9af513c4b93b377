/*
 * Registers defaults for every feature, URL and JSON key with the remote store. It also builds the
 * three providers lazily, and all of them share one RemoteConfig.
 */
package featureconfig

import app.flow.ErrorReporter
import app.prefs.SettingsReader

class RemoteConfigModule(
    private val remote: RemoteConfig,
    private val testConfigSettings: SettingsReader,
    private val appVersion: String,
    private val errorReporter: ErrorReporter
) {
    /**
     * Minimum fetch interval in seconds, which is one hour.
     */
    private val cacheExpiration = 3600L

    fun applyDefaults() {
        val defaultFeatures = FeatureToggles.Feature.values().map { it.key to it.defaultValue }
        val defaultUrls = UrlProvider.UrlKey.values().map { it.key to it.url }
        val jsonConfigs = JsonConfigProvider.JsonConfig.values().map { it.key to it.value }

        // If two keys collide, toMap keeps the last value, so a JSON key would win over a URL or
        // feature key.
        remote.setDefaults(cacheExpiration, (defaultFeatures + defaultUrls + jsonConfigs).toMap())
    }

    val featureToggles: FeatureToggles by lazy { FeatureToggles(remote, testConfigSettings, appVersion, errorReporter) }
    val urlProvider: UrlProvider by lazy { UrlProvider(remote) }
    val jsonConfigProvider: JsonConfigProvider by lazy { JsonConfigProvider(remote) }
}
