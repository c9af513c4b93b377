/*
 * Shows a screen with a next button whose click calls onContinue on the hosting UnlockPinActivity.
 * It records an analytics screen view each time it resumes. The listener is set in onAttach only
 * for that activity type, so under any other host the click does nothing.
 */
package unlockpin

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.UnlockPinFinishBinding
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.ui.card.unlockpin.UnlockPinActivity

class UnlockPinStartFragment : BaseFragment() {

    interface StartFragmentListener {
        fun onContinue()
    }

    private val disposables = CompositeDisposable()
    private val tracker: AnalyticsTracker by inject()
    private var listener: StartFragmentListener? = null

    private lateinit var binding: UnlockPinFinishBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnlockPinFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.nextButton.setOnClickListener { handleContinueClick(it) }
    }

    /**
     * The assignment compiles only because UnlockPinActivity implements StartFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UnlockPinActivity) {
            listener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // This tracks the step 3 route, while the info fragment tracks step 1.
        tracker.track(ScreenRoute.CARDS_UNLOCK_CARD_CODE_STEP_3)
    }

    private fun handleContinueClick(view: View) {
        listener?.onContinue()
    }
}
