/*
 * Checks which route LaunchViewModel emits for each mix of news, login and onboarding flags, and
 * how LaunchDestination reads deep-link URIs and push bundles. The route helper builds a fresh
 * view model for each case, subscribes to its routes before calling navigate, and takes the one
 * value that results.
 */
package launch

import android.net.Uri
import android.os.Bundle
import app.paging.OnboardingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.onboarding.OnboardingType

/** The order of the start routes, the deep links and the push extras. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LaunchRouteTest {

    /**
     * A new view model per call keeps one case's route from leaking into the next; the third
     * supplier is true in every case.
     */
    private fun route(news: Boolean, loggedIn: Boolean, onboarding: Boolean, destination: LaunchDestination? = null): LaunchRoute {
        val helper = object : OnboardingHelper {
            override val steps = emptyList<OnboardingType>()
            override fun isOnboardingRequired() = onboarding
        }
        val viewModel = LaunchViewModel({ news }, { loggedIn }, { true }, helper)
        // Subscribed before navigate so the emitted route is caught; single() fails the test if
        // navigate emits none or more than one.
        val routes = viewModel.routes.test()
        viewModel.navigate(destination, "info")
        return routes.values().single()
    }

    @Test
    fun newsThenLoginThenOnboardingThenStart() {
        // Read top to bottom, the cases show the precedence: news wins even with login and
        // onboarding pending; without news, a logged-out user gets LoginRoute carrying the "info"
        // passed to navigate; logged in with onboarding required gives OnboardingRoute; only with
        // all three clear is StartRoute reached, holding the given destination.
        assertEquals(LaunchRoute.AppNewsRoute, route(news = true, loggedIn = true, onboarding = true))
        assertEquals(LaunchRoute.LoginRoute("info"), route(news = false, loggedIn = false, onboarding = true))
        assertEquals(LaunchRoute.OnboardingRoute, route(news = false, loggedIn = true, onboarding = true))
        assertEquals(LaunchRoute.StartRoute(LaunchDestination.Cards), route(false, true, false, LaunchDestination.Cards))
    }

    @Test
    fun deepLinksAndPushExtras() {
        assertEquals(LaunchDestination.Cards, LaunchDestination.fromUri(Uri.parse("exampleapp:///cards")))
        assertEquals(LaunchDestination.Events, LaunchDestination.fromUri(Uri.parse("exampleapp:///my_economy/events")))
        // A path that stops at the my_economy section, with no page under it, gives no
        // destination.
        assertNull(LaunchDestination.fromUri(Uri.parse("exampleapp:///my_economy")))
        assertEquals(LaunchDestination.SecureMessages, LaunchDestination.fromBundle(Bundle().apply { putString("messageType", "1") }))
        assertEquals(LaunchDestination.Home, LaunchDestination.fromBundle(Bundle().apply { putString("messageType", "2") }))
        // The same value stored as an Int instead of a String yields null.
        assertNull(LaunchDestination.fromBundle(Bundle().apply { putInt("messageType", 1) }))
    }
}
