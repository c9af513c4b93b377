/*
 * Screen where the user enters a temporary Swish amount for one connection and confirms it through
 * BankID signing. Text edits and sign-button taps go to SwishEditViewModel, which is loaded with
 * the fragment's "id" argument. The fragment then draws each TemporaryAmountViewState and reacts
 * to one-off SwishTemporaryAmountViewEffect values. The binding is created in onCreateView and
 * must exist before onActivityCreated attaches listeners and before any render call.
 */
package swish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseStateFragment
import app.common.LoadingDialogs
import app.databinding.SwishTemporaryAmountBinding
import app.flow.BankIdIntents
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.addAfterTextChangedListener
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setDebouncedClickListener

class SwishTemporaryAmountFragment: BaseStateFragment<SwishEditViewModel, TemporaryAmountState, TemporaryAmountViewState, SwishTemporaryAmountViewEffect>() {
    private lateinit var binding: SwishTemporaryAmountBinding
    override val viewModel: SwishEditViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    override fun onAuthorized() {
        super.onAuthorized()
        analytics.track(ScreenRoute.SWISH_TEMPORARY_AMOUNT)
    }

    override fun handleViewEffect(viewEffects: SwishTemporaryAmountViewEffect) {
        when (viewEffects) {
            is SwishTemporaryAmountViewEffect.SavedEffect -> {
                // The host activity is finished only in the callback of the saved message, so the
                // user sees the confirmation before the screen closes.
                LoadingDialogs.setMessage(null, getString(R.string.swish_temporary_amount_saved)) {
                    activity?.finish()
                }
            }
            is SwishTemporaryAmountViewEffect.ErrorThrowable -> {
                (activity as BaseActivity).showError(viewEffects.throwable.message)
            }
            is SwishTemporaryAmountViewEffect.AutostartTokenReady -> {
                // The autostart token from the view model becomes an intent that launches BankID
                // for signing.
                val intent = BankIdIntents.createAutostartIntent(viewEffects.autoStartToken)
                val identifyRequestCode = 0
                startActivityForResult(intent, identifyRequestCode)
            }
            is SwishTemporaryAmountViewEffect.ErrorMessage -> {
                (activity as BaseActivity).showError(getString(viewEffects.resId))
            }
            is SwishTemporaryAmountViewEffect.InProgressEffect -> {
                LoadingDialogs.showFragmentLoadingRes(this, viewEffects.message)
            }
            is SwishTemporaryAmountViewEffect.Close -> {
                LoadingDialogs.dismiss()
            }
        }
    }

    override fun renderViewState(viewState: TemporaryAmountViewState) {
        binding.signChangesButton.isEnabled = viewState.enableSignButton
        // The interval text changes only when both bounds are present. Otherwise the previous text
        // stays on screen.
        if (viewState.lowAmount != null && viewState.highAmount != null) {
            binding.availableAmountsText.text = String.format(getString(R.string.swish_temporary_amount_interval), viewState.lowAmount, viewState.highAmount)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setCloseIcon()
        // Every edit is passed on as typed, and the sign button's enabled state comes back through
        // renderViewState.
        binding.inputEditText.addAfterTextChangedListener { viewModel.onTemporaryAmountChanged(it) }

        // Without an "id" argument, load is never called and no connection is loaded.
        arguments?.getString("id")?.run {
            viewModel.load(this)
        }

        // Debounced so rapid taps do not start more than one confirmation.
        binding.signChangesButton.setDebouncedClickListener {
            viewModel.confirmTemporaryAmount()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwishTemporaryAmountBinding.inflate(inflater, container, false)
        return binding.root
    }
}
