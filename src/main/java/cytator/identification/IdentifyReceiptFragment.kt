/*
 * Shows the receipt after an update has been submitted, with a message chosen by the resulting
 * application state. onActivityCreated reads the state from the fragment arguments under
 * EXTRA_STATE. onAuthorized records the screen and fills in the title and sub-header text.
 */
package cytator.identification

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentApplicationStateCytaTorBinding
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationState

class IdentifyReceiptFragment : BaseFragment() {

    private lateinit var binding: FragmentApplicationStateCytaTorBinding
    private var applicationState: CytaTorApplicationState? = null
    private val tracker: AnalyticsTracker by inject()

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_IDENTIFY_RECEIPT)
        // Only AwaitingVerificationCode has its own text; every other state, including null, gets
        // the approval text.
        val subHeaderText = when (applicationState) {
            CytaTorApplicationState.AwaitingVerificationCode -> getString(R.string.mobile_bank_id_application_state_awaiting_origin_id_text)
            else -> getString(R.string.mobile_bank_id_application_state_awaiting_id_approval_text_receipt)
        }
        binding.cytaTorStateInfoText.title = getString(R.string.mobile_bank_id_application_state_title)
        binding.cytaTorStateInfoText.text = subHeaderText
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The as? cast yields null instead of throwing when the argument is missing or of another
        // type, and a null state gets the approval text.
        applicationState = arguments?.getSerializable(EXTRA_STATE) as? CytaTorApplicationState
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentApplicationStateCytaTorBinding.inflate(inflater, parent, false)
        return binding.root
    }

    companion object {
        const val EXTRA_STATE = "CytaTorApplicationState"
    }
}
