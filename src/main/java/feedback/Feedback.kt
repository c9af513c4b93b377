/*
 * Holds one feedback message with its platform, device details, optional function and optional
 * rating.
 */
package feedback

data class Feedback(
    val message: String,
    val platform: String,
    val deviceInfo: DeviceInfo,
    val function: String?,
    val rating: String?
)
