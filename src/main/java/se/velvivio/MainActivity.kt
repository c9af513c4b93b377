/*
 * Launch routing: the destination is read once from the starting intent. It goes to the view model
 * on create and again after each screen returns RESULT_OK, and every emitted route is mapped to a
 * screen. A tab action returned in any result is kept and attached to the final start intent.
 */
package se.velvivio

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable
import launch.LaunchIntentFactory
import launch.LaunchRoute
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.launch.LaunchViewModelProvider
import se.velvivio.ui.login.LoginActivity
import se.velvivio.ui.login.news.AppNewsActivity
import se.velvivio.ui.onboarding.OnboardingActivity

/**
 * The launcher: asks [launch.LaunchViewModel] for the next route and opens it. News, login and
 * onboarding finish with RESULT_OK when done, which asks for the next route again.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel by lazy(LaunchViewModelProvider(this, null, null))

    /**
     * The URI data wins, and the extras are read only when fromUri gives null. Because it is lazy,
     * every later navigate call reuses the same destination.
     */
    private val destination by lazy { LaunchDestination.fromUri(intent.data) ?: LaunchDestination.fromBundle(intent.extras) }

    private var routes: Disposable? = null

    /** The tab action a login brings back (NAVIGATE_TO, e.g. the cards after "Block card"), for the tabs. */
    private var navigateTo: java.io.Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing before navigate means a route emitted during that call already has a
        // receiver.
        routes = viewModel.routes.subscribe(::open)
        viewModel.navigate(destination, intent.getStringExtra("info_message"))
    }

    private fun open(route: LaunchRoute) {
        val screen = when (route) {
            LaunchRoute.AppNewsRoute -> AppNewsActivity::class.java
            is LaunchRoute.LoginRoute -> LoginActivity::class.java
            LaunchRoute.OnboardingRoute -> OnboardingActivity::class.java
            is LaunchRoute.StartRoute -> {
                startActivity(LaunchIntentFactory.createIntent(this, route.deepLink ?: LaunchDestination.Home)?.apply { navigateTo?.let { putExtra("NAVIGATE_TO", it) } })
                return finish()
            }
        }
        startActivityForResult(Intent(this, screen).putExtra("info_message", (route as? LaunchRoute.LoginRoute)?.infoMessage), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Kept even when the result is not OK. A later result without the extra leaves the earlier
        // value.
        data?.getSerializableExtra("NAVIGATE_TO")?.let { navigateTo = it }
        // Any other result, such as backing out of login, closes the launcher.
        if (resultCode == RESULT_OK) viewModel.navigate(destination, null) else finish()
    }

    override fun onDestroy() {
        routes?.dispose()
        super.onDestroy()
    }
}
