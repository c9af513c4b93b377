/*
 * Keeps analytics collection in step with the user's consent settings. updateTracking reads four
 * consent flags. When all of them are set, it enables Firebase Analytics, flags the injected
 * TrackingSettings and attaches the customer id to the current Collector. When any flag is
 * missing, it reverses those steps. An atomic flag lets each direction act only on a real change
 * of state.
 */
package app.flow

import analytics.soda.TrackingSettings
import android.content.Context
import app.collector.Collector
import app.prefs.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsTracker(
    private val context: Context,
    private val personalSettings: AppSettings,
    private val getMainFrameCustomerId: () -> String?
) : KoinComponent {

    private val trackingSettings: TrackingSettings by inject()

    /**
     * Holds whether tracking is on. Both branches change it atomically (compareAndSet and
     * getAndSet), so repeated or concurrent calls run the side effects at most once per change of
     * state.
     */
    private val isTracking = AtomicBoolean(false)

    fun updateTracking() {
        // A flag that was never stored counts as false, so tracking starts only once all four
        // consents have been saved as true.
        val allConsentsGiven = listOf(
            AppSettings.SettingKey.CONSENT_NECESSARY,
            AppSettings.SettingKey.CONSENT_FUNCTIONALITY,
            AppSettings.SettingKey.CONSENT_PERSONALIZATION,
            AppSettings.SettingKey.CONSENT_ADVERTISING
        ).all {
            personalSettings.getBoolean(it, false)
        }

        when {
            allConsentsGiven -> {
                if (isTracking.compareAndSet(false, true)) {
                    FirebaseAnalytics.getInstance(context)
                        .setAnalyticsCollectionEnabled(true)
                    trackingSettings.isTracking = true
                    val loginId = getMainFrameCustomerId()
                    // A null or blank id still lets tracking start, just without an identity
                    // attached.
                    if (!loginId.isNullOrBlank()) {
                        Collector.current()
                            .setIdentity(
                                loginId, "login_id",
                                ::onLoginIdSet
                            )
                    }
                    Logger.log(TAG, "Started tracking")
                }
            }

            allConsentsGiven == false -> {
                // getAndSet returns the previous value, so the teardown runs only if tracking was
                // actually on.
                if (isTracking.getAndSet(false)) {
                    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
                    trackingSettings.isTracking = false
                    Collector.current().detachIdentity(
                        ::onLoginIdCleared
                    )
                    Logger.log(TAG, "Stopped tracking")
                }
            }
        }
    }

    /**
     * The result of setIdentity is accepted but ignored; the same holds for detachIdentity in
     * onLoginIdCleared.
     */
    private fun onLoginIdSet(success: Boolean) {
    }

    private fun onLoginIdCleared(success: Boolean) {
    }

    private companion object {
        private const val TAG = "Analytics"
    }
}
