/*
 * Holds the device and app details sent with each feedback message.
 */
package feedback

data class DeviceInfo(
    val appVersion: String,
    val deviceOS: String,
    val deviceOsVersion: String,
    val deviceModel: String,
    val isDarkModeEnabled: Boolean
)
