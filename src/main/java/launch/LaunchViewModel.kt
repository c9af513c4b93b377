/*
 * Chooses where the app goes at launch and emits that choice as a route. Routes go through a
 * PublishSubject, so only current subscribers receive them, and the Flowable keeps only the latest
 * route when a subscriber falls behind.
 */
package launch

import androidx.lifecycle.ViewModel
import app.paging.OnboardingHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import launch.LaunchRoute.AppNewsRoute
import launch.LaunchRoute.LoginRoute
import launch.LaunchRoute.OnboardingRoute
import launch.LaunchRoute.StartRoute
import se.velvivio.ui.launch.LaunchDestination

class LaunchViewModel(
    private val shouldShowAppNews: () -> Boolean,
    private val isLoggedIn: () -> Boolean,
    private val isNetworkAvailable: () -> Boolean,
    private val onboardingHelper: OnboardingHelper
) : ViewModel() {

    private val routesSubject = PublishSubject.create<LaunchRoute>()
    val routes: Flowable<LaunchRoute> = routesSubject.toFlowable(BackpressureStrategy.LATEST)

    fun navigate(destination: LaunchDestination?, infoMessage: String?) {
        // Checks run in order and the first match wins: app news when due and online, then login,
        // then onboarding, then start. Example: app news due but offline and not logged in gives
        // LoginRoute.
        when {
            shouldShowAppNews() && isNetworkAvailable() -> routesSubject.onNext(AppNewsRoute)
            !isLoggedIn() -> routesSubject.onNext(LoginRoute(infoMessage))
            onboardingHelper.isOnboardingRequired() -> routesSubject.onNext(OnboardingRoute)
            else -> routesSubject.onNext(StartRoute(destination))
        }
    }
}
