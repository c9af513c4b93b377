/*
 * Gives an info screen its behaviour once the base class has authorized the user. onAuthorize
 * hands the decision to the base class through checkSession. onAuthorized then records the screen
 * view, hides the layout's toolbar and makes the button close the host activity.
 */
package app.bankid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CytaTorInfoActivityBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment

/**
 * About Mobile BankID: the info layout; its button closes the screen.
 */
class AboutCytaTorFragment : BaseFragment() {

    /**
     * Set in onCreateView, so onAuthorized must not run before the view exists or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CytaTorInfoActivityBinding
    private val tracker: AnalyticsTracker by inject()

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_INFO)
        // The host activity has its own toolbar.
        binding.toolbar.visibility = View.GONE
        // activity is null after the fragment is detached, so a late tap does nothing.
        binding.button.setOnClickListener { activity?.finish() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CytaTorInfoActivityBinding.inflate(inflater, container, false)
        return binding.root
    }
}
