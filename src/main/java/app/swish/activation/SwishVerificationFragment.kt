/*
 * Runs the verification-code step of activation by forwarding typed text and submit clicks to its
 * own view model, then rendering the view state and effects that come back. On first creation it
 * hands the activity-shared model's application to its own model. A GoToNext effect returns the
 * accepted code to the shared model. Errors open dialogs, and loading effects show or dismiss a
 * loading dialog.
 */
package app.swish.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseStateFragment
import app.common.LoadingDialogs
import app.databinding.SwishActivationVerificationBinding
import app.ui.models.bindAfterTextChanged
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwishVerificationFragment : BaseStateFragment<SwishVerificationViewModel, ActivationState, ActivationViewState, ActivationEffect>() {

    private val verificationViewModel: SwishVerificationViewModel by viewModel()
    private lateinit var binding: SwishActivationVerificationBinding

    // Shared with the hosting activity
    private val sharedViewModel: SwishActivationViewModel by sharedViewModel()

    /**
     * Exposes the fragment-scoped model, not the shared one, as the viewModel used throughout this
     * class.
     */
    override val viewModel get() = verificationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding is assigned only here, so the later callbacks that touch it must run after this
        // one.
        binding = SwishActivationVerificationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.next.setOnDebouncedClickListener {
            hideKeyboard(binding.input)
            // A null text submits nothing, but an empty string is still submitted.
            binding.input.text?.toString()?.let { viewModel.submitVerificationCode(it) }
        }

        binding.input.bindAfterTextChanged {
            // Each edit passes the current text, which may be null, so the model tracks the latest
            // input.
            viewModel.setVerificationCode(binding.input.text?.toString())
        }

        // This runs on the first creation only, so the application from the activity-scoped model
        // is handed over once; the view model keeps it across recreation.
        if (savedInstanceState == null) {
            viewModel.onApplicationReceived(sharedViewModel.application)
        }
    }

    override fun renderViewState(viewState: ActivationViewState) {
        binding.next.isEnabled = viewState.enableNextButton
        // Spaces become non-breaking spaces so the number does not wrap mid-way, and a null number
        // stays null in the format.
        binding.infoTextView.text = getString(R.string.swish_activation_verification_message_sent, viewState.phoneNumber?.replace(" ", "\u00A0"))
    }

    override fun handleViewEffect(viewEffect: ActivationEffect) {
        when (viewEffect) {
            is ActivationEffect.GoToNext -> {
                sharedViewModel.setVerificationCode(viewEffect.verificationCode)
            }
            is ActivationEffect.ShowError -> {
                (activity as? BaseActivity)?.showErrorDialog(viewEffect.throwable.message)
            }
            is ActivationEffect.ShowTooManySmsError -> {
                (activity as? BaseActivity)?.showErrorDialogWithAction(viewEffect.throwable.message) { _, _ ->
                    activity?.finish()
                }
                // Hiding next stops further submissions while the dialog's action finishes the
                // activity.
                binding.next.setGone()
            }
            is ActivationEffect.ShowLoading -> {
                LoadingDialogs.showFragmentLoadingRes(this, viewEffect.message)
            }
            is ActivationEffect.Idle -> {
                LoadingDialogs.dismiss()
            }
        }
    }
}
