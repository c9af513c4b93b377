// Stands in for the Soda tracker of the shared analytics library (not in the tree). The Soda service is
// not rebuilt: while the user consents to tracking, each event goes to logcat as the JSON it would send.
package analytics

import analytics.soda.TrackingSettings
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.koin.core.KoinComponent
import org.koin.core.inject
import se.velvivio.mobile.shared.analytics.soda.UserProperties
import tracking.Tracker

class AnalyticsConfig(
    private val env: AnalyticsEnvironment,
    private val userPropertiesSupplier: () -> UserProperties,
    private val mainFrameIdSupplier: () -> String?,
    private val errorLogger: (String) -> Unit
) : Tracker, KoinComponent {

    private val trackingSettings: TrackingSettings by inject()

    override fun trackEvent(event: String, params: Map<String, Any>) =
        send(event, params.mapValues { it.value.toString() })

    override fun trackScreen(event: String, screenName: String) = send(event, mapOf("screenName" to screenName))

    private fun send(event: String, params: Map<String, String>) {
        if (!trackingSettings.isTracking) return
        runCatching {
            SodaEvent(event, params, env, userPropertiesSupplier(), mainFrameIdSupplier())
        }.onSuccess { Log.d("Soda", Json.encodeToString(SodaEvent.serializer(), it)) }
            .onFailure { errorLogger("Soda event $event: $it") }
    }

    @Serializable
    private data class SodaEvent(
        val event: String,
        val params: Map<String, String>,
        val environment: AnalyticsEnvironment,
        val userProperties: UserProperties,
        val mainFrameId: String?
    )
}
