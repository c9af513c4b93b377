/*
 * Forwards rating events to the analytics tracker: showing a rating screen becomes a screen track,
 * and a chosen score becomes a FeedbackClickEvent tagged with the function name.
 */
package app.rating

import android.annotation.SuppressLint
import app.analytics.FeedbackClickEvent
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import java.util.Locale

class FeedbackAnalytics(
    private val analyticsHandler: AnalyticsTracker,
    private val functionName: String
) : RatingEventHandler {
    override fun onRatingEvent(screenName: ScreenRoute) {
        analyticsHandler.trackScreen(screenName)
    }

    @SuppressLint("DefaultLocale")
    override fun onRatingEventScored(score: Int, hostingScreenName: ScreenRoute) {
        // Lowercasing uses the default locale, so the sent function value can differ between
        // device locales.
        analyticsHandler.track(
            FeedbackClickEvent(
                screenName = hostingScreenName,
                function = functionName.lowercase(Locale.getDefault()),
                feedbackScale = score
            )
        )
    }
}
