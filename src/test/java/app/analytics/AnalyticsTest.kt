/*
 * Covers the analytics and in-app parts of the app under ProvidersRunner, so the manifest's
 * content providers exist before the application starts, as on a device. One test fans a screen
 * view and an event out to four trackers through AnalyticsTracker and checks each tracker's
 * output: a recording list, log tags and the queued events. Other tests tap a small in-app
 * message, load an ad spot, and apply the remote config defaults. Tests that need Koin start it
 * themselves, and it is stopped after every test.
 */
package app.analytics

import analytics.AnalyticsConfig
import analytics.AnalyticsEnvironment
import analytics.soda.TrackingSettings
import android.app.Activity
import android.app.Application
import app.collector.Collector
import app.collector.SasCollector
import app.flow.ErrorReporter
import app.flow.SharedPreferencesStore
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.SettingsReader
import com.google.firebase.FirebaseApp
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd
import com.google.firebase.analytics.FirebaseAnalytics
import featureconfig.FeatureToggles
import featureconfig.FirebaseRemoteConfigSource
import featureconfig.JsonConfigProvider
import featureconfig.RemoteConfigModule
import featureconfig.UrlProvider
import inappmessage.InAppMessageView
import inappmessage.PushData
import inappmessage.SmallMessageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import se.velvivio.mobile.shared.analytics.soda.UserProperties
import tracking.Tracker

@RunWith(ProvidersRunner::class)
@Config(application = Application::class)
class AnalyticsTest {

    /**
     * Koin refuses to start while one is already running, so each test that calls startKoin
     * depends on the stop after the previous test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Polls every 50 ms for up to 5 s and returns silently on timeout, leaving the assertion that
     * follows to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun screenViewAndEventReachTheTrackers() {
        val app = RuntimeEnvironment.getApplication()
        // The only Koin definition is a TrackingSettings with tracking switched on.
        val settings = TrackingSettings().apply { isTracking = true }
        startKoin { modules(module { single { settings } }) }
        Collector.current().initialize(app)
        assertTrue(Collector.current().isInitialized)
        assertEquals("velvivio", Collector.current().tenantId)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())

        val seen = mutableListOf<String>()
        // Records the event name followed by the params map's toString, so the expected strings
        // below depend on that format and on the map's order.
        val recorder = object : Tracker {
            override fun trackEvent(event: String, params: Map<String, Any>) { seen += "$event $params" }
            override fun trackScreen(event: String, screenName: String) { seen += "$event $screenName" }
        }
        // Adapter to SasCollector: params become strings, and a screen view is sent as a page
        // using only the screen name.
        val collector = object : Tracker {
            override fun trackEvent(event: String, params: Map<String, Any>) =
                SasCollector.getInstance().trackEvent(event, params.mapValues { it.value.toString() })
            override fun trackScreen(event: String, screenName: String) = SasCollector.getInstance().trackPage(screenName)
        }
        // Logs only the event name to Firebase, with no parameters, for both events and screens.
        val firebase = object : Tracker {
            override fun trackEvent(event: String, params: Map<String, Any>) =
                FirebaseAnalytics.getInstance(app).logEvent(event, null)
            override fun trackScreen(event: String, screenName: String) =
                FirebaseAnalytics.getInstance(app).logEvent(event, null)
        }
        // The third lambda's value shows up as mainFrameId in the Soda log below. The fourth
        // lambda throws AssertionError, so any error the config is handed fails the test.
        val soda = AnalyticsConfig(
            AnalyticsEnvironment("id", "Android 35", "1", "Android", "sv", "robolectric", "test"),
            { UserProperties(marketingConsent = true, functionalConsent = true, personalizedConsent = false) },
            { "19121212-1212" },
            { throw AssertionError(it) }
        )
        // AnalyticsTracker hands each call to every tracker in this list, in this order.
        val tracker = AnalyticsTracker(listOf(soda, collector, firebase, recorder))

        tracker.trackScreen(ScreenRoute.PAY)
        tracker.track(ErrorEvent("Saknas", "pay"))

        // Exactly two entries prove each call reached the recorder once; ScreenRoute.PAY is sent
        // as the screen name betala.
        assertEquals(listOf("screenView betala", "errorMessage {errorMessage=Saknas, errorTopic=pay}"), seen)
        val sodaLog = ShadowLog.getLogsForTag("Soda").map { it.msg }
        // The first Soda log line is the screen view; the second, the error event, carries the
        // third lambda's value as mainFrameId.
        assertTrue(sodaLog[0].contains("\"screenName\":\"betala\"") && sodaLog[1].contains("\"mainFrameId\":\"19121212-1212\""))
        // QueueEventsTask logs from another thread, so the test waits until both queued events
        // appear; the screen view is queued as load.
        waitFor { ShadowLog.getLogsForTag("QueueEventsTask").size == 2 }
        assertEquals(listOf("Queuing event: load", "Queuing event: errorMessage"),
            ShadowLog.getLogsForTag("QueueEventsTask").map { it.msg })
    }

    @Test
    fun aTapOnASmallInAppMessageReportsItsAction() {
        // A push with one action whose name and uri the tap should report.
        val push = PushData().apply { actions = arrayOf(PushData.PushAction().apply { name = "open"; uri = "https://www.bank.example/erbjudande" }) }
        val message = SmallMessageView(RuntimeEnvironment.getApplication(), push, null)
        var reported: Pair<String?, String?>? = null
        message.setInAppActionListener(object : InAppMessageView.MessageActionListener {
            // A dismissal instead of an action fails the test.
            override fun onDismissed() = throw AssertionError("dismissed")
            override fun onAction(view: InAppMessageView, actionName: String?, uri: String?) { reported = actionName to uri }
        })
        // The first child view is the tappable message body.
        message.getChildAt(0).performClick()
        assertEquals("open" to "https://www.bank.example/erbjudande", reported)
    }

    @Test
    fun aSpotRequestEncodesTheAppsParametersWithoutChangingThem() {
        // Unlike the first test, tracking is left at TrackingSettings' default.
        startKoin { modules(module { single { TrackingSettings() } }) }
        Collector.current().initialize(RuntimeEnvironment.getApplication())
        val ad = SASCollectorAd(Robolectric.buildActivity(Activity::class.java).get(), null)
        // The spot parameter's value contains a character that is special in URLs.
        ad.load("spot", mapOf("segment" to "a?"))
        ad.onRedirect("https://ads.example/spot")
        // The redirect URL gets the parameter appended in its encoded form, and the shadow WebView
        // reports that URL as the last one loaded.
        assertEquals("https://ads.example/spot?segment=YT8", shadowOf(ad.webView).lastLoadedUrl)
    }

    @Test
    fun remoteConfigGivesItsDefaults() {
        val app = RuntimeEnvironment.getApplication()
        // Rethrows, so any error the config reports fails the test.
        val errors = object : ErrorReporter {
            override fun report(exception: Throwable) = throw exception
        }
        val config = RemoteConfigModule(
            FirebaseRemoteConfigSource(), SettingsReader(SharedPreferencesStore("velvivio_prefs", app)), "1.0.0", errors
        )
        config.applyDefaults()
        // Firebase stores the defaults on its own thread; the app does not wait for them either.
        waitFor { config.urlProvider.fetchUrl(UrlProvider.UrlKey.LOAN_GRANT).isNotEmpty() }

        // Each provider answers from the app's defaults, as no remote fetch is made here.
        assertEquals("https://www.bank.example/lana/lanelofte/", config.urlProvider.fetchUrl(UrlProvider.UrlKey.LOAN_GRANT))
        assertFalse(config.featureToggles.isEnabled(FeatureToggles.Feature.USE_SAS_CAROUSEL))
        assertTrue(config.jsonConfigProvider.fetchJson(JsonConfigProvider.JsonConfig.SAS_SPOT_IDS).contains("bank-apptest1"))
    }
}
