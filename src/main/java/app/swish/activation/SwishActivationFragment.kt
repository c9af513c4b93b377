/*
 * Shows a Swish activation receipt with the phone number and account from SelectAccountViewModel,
 * and a done button that goes back. onCreateView inflates the binding, and onActivityCreated then
 * sets up the toolbar and passes the fragment arguments to the view model. The resulting TextPair
 * view state fills the two text fields, and the screen is tracked once authorization succeeds.
 */
package app.swish.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseStateFragment
import app.databinding.SwishActivationReceiptBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.ui.setBackArrowVisible
import se.velvivio.ui.setOnDebouncedClickListener

class SwishActivationFragment : BaseStateFragment<SelectAccountViewModel, ReceiptState, TextPair, Unit>() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SwishActivationReceiptBinding
    override val viewModel: SelectAccountViewModel by viewModel()
    private val tracker: AnalyticsTracker by inject()

    override fun onAuthorized() {
        super.onAuthorized()
        tracker.trackScreen(ScreenRoute.SWISH_ACTIVATE_RECEIPT)
    }


    /**
     * first holds the phone number and second holds the account text.
     */
    override fun renderViewState(viewState: TextPair) {
        binding.phoneNumber.text = viewState.first
        binding.account.text = viewState.second
    }

    override fun handleViewEffect(viewEffects: Unit) {
        /* no-op */
    }

    /**
     * This runs after onCreateView, so binding is ready here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The current action bar is hidden, then the layout's toolbar becomes the action bar, with
        // a back arrow and no title.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setBackArrowVisible()
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        // A missing argument key passes null for that value.
        viewModel.selectAccount(
            phoneNumber = arguments?.getString("phoneNumber"),
            accountId = arguments?.getString("accountId"),
        )
        // The debounced done button behaves like pressing back.
        binding.done.setOnDebouncedClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SwishActivationReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }
}
