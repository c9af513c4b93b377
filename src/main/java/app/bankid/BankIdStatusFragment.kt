/*
 * Shows the state of a mobile identity application as a titled info text. The state arrives as a
 * serializable fragment argument, is read once in onActivityCreated and kept in a field, and
 * onAuthorized then turns it into text and writes it through the view binding. onAuthorized
 * therefore relies on onCreateView having set the binding, or the lateinit access throws, and on
 * the argument having been read, or the fallback text is shown.
 */
package app.bankid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentApplicationStateCytaTorBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationState
import org.koin.android.ext.android.getKoin

class BankIdStatusFragment : BaseFragment() {

    private lateinit var binding: FragmentApplicationStateCytaTorBinding
    // Resolved lazily from the Koin root scope
    private val tracker: AnalyticsTracker by lazy {
        getKoin().rootScope.get(AnalyticsTracker::class, null, null)
    }
    private var applicationState: CytaTorApplicationState? = null

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_STATUS)
        val applicationStateText = when (applicationState) {
            // Only AwaitingVerificationCode gets its own text; every other state, and null, shows
            // the approval text.
            CytaTorApplicationState.AwaitingVerificationCode ->
                getString(R.string.mobile_bank_id_application_state_awaiting_origin_id_text)
            else ->
                getString(R.string.mobile_bank_id_application_state_awaiting_id_approval_text)
        }
        binding.cytaTorStateInfoText.title = getString(R.string.mobile_bank_id_application_state_title)
        binding.cytaTorStateInfoText.text = applicationStateText
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val applicationState = arguments?.getSerializable("CytaTorApplicationState")

        // The safe cast leaves null when the argument is missing or of another type.
        this.applicationState = applicationState as? CytaTorApplicationState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentApplicationStateCytaTorBinding.inflate(inflater, container, false)
        return binding.root
    }
}
