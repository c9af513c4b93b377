package analytics

import kotlinx.serialization.Serializable

/**
 * The device and build that every Soda event is sent with.
 */
@Serializable
data class AnalyticsEnvironment(
    val base64Uuid: String,
    val os: String,
    val appVersion: String,
    val sdkVersion: String,
    val osLanguage: String,
    val deviceModel: String,
    val env: String
)
