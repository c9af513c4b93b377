/*
 * Sends analytics to a list of trackers along two paths. Events go to trackEvent by name and
 * params. Screens go to trackScreen under the fixed name screenView, with the route's path. Every
 * other method is an alias of one of these two.
 */
package app.navigation

import app.analytics.AnalyticsEvent
import tracking.Tracker

/**
 * Hands every event and screen view to each tracker in turn.
 */
class AnalyticsTracker(private val trackers: List<Tracker>) {

    /**
     * With an empty tracker list, nothing is tracked.
     */
    fun track(event: AnalyticsEvent) = trackers.forEach { it.trackEvent(event.name, event.params) }

    fun track(screen: ScreenRoute) = trackScreen(screen)

    fun trackScreen(screen: ScreenRoute) = trackers.forEach { it.trackScreen(SCREEN_VIEW, screen.path) }

    fun trackEvent(event: AnalyticsEvent) = track(event)

    fun trackError(event: AnalyticsEvent) = track(event)

    fun trackStart(event: AnalyticsEvent) = track(event)

    fun logEvent(event: AnalyticsEvent) = track(event)

    fun logScreen(screen: ScreenRoute) = trackScreen(screen)

    fun log(screen: ScreenRoute) = trackScreen(screen)

    fun open(screen: ScreenRoute) = trackScreen(screen)

    private companion object {
        const val SCREEN_VIEW = "screenView"
    }
}
