/*
 * Decides whether a feature is on. In debug builds a local test setting for the feature's key
 * takes precedence. Otherwise the remote string is read, and it is either a literal boolean or a
 * minimum version that this app's version must reach. Any parsing error is reported and counts as
 * off.
 */
package featureconfig

import app.base.AppEnvironment
import app.flow.ErrorReporter
import app.prefs.SettingsReader

class FeatureToggles(
    private val remote: RemoteConfig,
    private val testConfigSettings: SettingsReader,
    private val appVersion: String,
    private val errorReporter: ErrorReporter
) {

    fun isEnabled(feature: Feature): Boolean {
        // Debug-only override: a stored setting replaces the remote value, and a missing boolean
        // reads as false.
        if (AppEnvironment.isDebug && testConfigSettings.hasSetting(feature.key)) {
            return testConfigSettings.getBooleanIfPresent(feature.key, false) ?: false
        }
        // Remote value is "true", "false" or the minimum app version in the form x.y.z
        val version = remote.getString(feature.key)
        return when (version) {
            "true" -> true
            "false" -> false
            else -> {
                try {
                    if (version.length >= 6 &&
                        appVersion.length >= 6
                    ) {
                        // Everything from the first dash on is cut off, so "2.10.3-beta" compares
                        // as 2, 10, 3.
                        val dashIndex = appVersion.indexOf("-")
                        val versionSplit =
                            if (dashIndex == -1) appVersion.split(".") else appVersion.substring(
                                0,
                                dashIndex
                            )
                                .split(".")
                        val versionArray = version.split(".")
                        // Example: remote "2.10.0" against app "2.10.3-beta": 2 equals 2, 10
                        // equals 10, then 3 > 0 gives true. Equal versions also give true.
                        versionSplit.size >= 2 && versionArray.size >= 2 && run {
                            // Major, minor and patch in order; the first differing part decides
                            for (i in 0..2) {
                                val current = versionSplit[i].toInt()
                                val required = versionArray[i].toInt()
                                if (current != required) return@run current > required
                            }
                            true
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    // A non-numeric part, or a version with fewer than three parts, throws inside
                    // the try and ends here as false.
                    errorReporter.report(e)
                    false
                }
            }
        }
    }

    /**
     * Keys and their default values, which RemoteConfigModule.applyDefaults pushes to the remote
     * store.
     */
    enum class Feature(val key: String, val defaultValue: Boolean) {
        SHOW_EXTERNAL_LINK_BUTTON_ICON("show_external_link_button_icon", false),
        SHOW_CAR_INSURANCE_REGISTRATION_NUMBER("show_car_insurance_registration_number", false),
        SHOW_TRANSACTION_CATEGORY_ICONS("show_transaction_category_icons", false),
        POSPAY_CARD_ACTIVATION("pospay_card_activation", false),
        BANK_ID_THROUGH_WEB("bank_id_through_web", false),
        CURITY_AUTHENTICATION("curity_authentication_enabled", false),
        SHOW_NEW_RECIPIENTS_LIST("show_new_recipients_list", false),
        USE_SAS_CAROUSEL("use_sas_carousel", false)
    }
}
