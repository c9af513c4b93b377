/*
 * Runs the terms-acceptance screen as a thin view over AcceptTermsViewModel: a LiveData view state
 * fills the name, customer id, checkbox and accept-button state, and a separate Rx stream of
 * one-shot effects shows or hides progress, shows errors, opens the terms URL and finishes the
 * screen. User taps are forwarded to the view model, and the screen only closes when an effect
 * tells it to, with RESULT_OK after accepting or RESULT_CANCELED when sent back to login. The
 * customer is reloaded on every resume.
 */
package se.velvivio.ui.login.terms

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.common.dismiss
import app.common.showLoading
import app.databinding.AcceptTermsActivityBinding
import app.flow.Logger
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setOnDebouncedClickListener
import subscriptions.addSubscription
import app.terms.AcceptTermsEffect
import app.terms.AcceptTermsViewModel
import app.terms.AcceptTermsViewState

class AcceptTermsActivity : BaseActivity() {

    /**
     * Holds the effect subscription so it can be disposed in onDestroy and stop calling into a
     * destroyed activity.
     */
    private val disposables = CompositeDisposable()

    private val viewModel by viewModel<AcceptTermsViewModel>()

    /**
     * Lazy, so createContentView and onCreate share one inflated binding whichever of them reads
     * it first.
     */
    private val binding by lazy {
        AcceptTermsActivityBinding.inflate(layoutInflater)
    }

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setCloseIcon()
        setTitle(R.string.accept_terms_title)

        // Effects are one-shot events, so they come from an Rx stream instead of the LiveData
        // state; stream errors are only logged.
        disposables.addSubscription(
            viewModel.viewEffects.subscribe(
                { handleViewEffect(it) },
                { logError(it) }
            )
        )
        binding.run {
            viewModel.viewState.observe(this@AcceptTermsActivity) {
                bindState(this, it)
            }
            // When bindState writes the same checked value back, this does not fire again, because
            // a CompoundButton only notifies on an actual change.
            termsCheckBox.setOnCheckedChangeListener { _, checked ->
                viewModel.setTermsAccepted(checked)
            }
            infoLink.setOnDebouncedClickListener { viewModel.openTermsUrl() }
            acceptButton.setOnDebouncedClickListener { viewModel.acceptTerms() }
            // Cancel asks the view model to log out instead of finishing here; the screen closes
            // only when NavigateToLogin or NavigateToNextScreen arrives.
            cancelButton.setOnDebouncedClickListener { viewModel.logout() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from the browser opened by openUrl, so
        // customer data is refreshed each time.
        viewModel.loadCustomer()
    }

    /**
     * Does not call super, so Back never finishes the activity directly and behaves like the
     * cancel button.
     */
    override fun onBackPressed() {
        viewModel.logout()
    }

    private fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
            startActivity(it)
        }
    }

    companion object {
        /**
         * The result code lets the caller tell the two exits apart: NavigateToNextScreen gives
         * RESULT_OK and NavigateToLogin gives RESULT_CANCELED.
         */
        private fun AcceptTermsActivity.handleViewEffect(effect: AcceptTermsEffect) {
            when (effect) {
                is AcceptTermsEffect.ShowModalProgress -> showLoading(effect.message)
                is AcceptTermsEffect.HideModalProgress -> dismiss()
                is AcceptTermsEffect.ShowError -> showError(effect.errorMessage)
                is AcceptTermsEffect.OpenTermsUrl -> openUrl(effect.url)
                is AcceptTermsEffect.NavigateToNextScreen -> {
                    setResult(RESULT_OK)
                    finish()
                }
                is AcceptTermsEffect.NavigateToLogin -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }

        /**
         * One-way copy of the state into the views; the checkbox and button reflect the view
         * model, not the other way round.
         */
        private fun bindState(binding: AcceptTermsActivityBinding, state: AcceptTermsViewState) {
            binding.nameText.text = state.customerNameText
            binding.customerIdText.text = state.customerIdText
            binding.acceptButton.isEnabled = state.acceptTermsButtonEnabled
            binding.termsCheckBox.isChecked = state.acceptTermsChecked
        }

        private fun logError(e: Throwable) {
            Logger.d(AcceptTermsActivity::class.java.simpleName, "onError UpgradeLoginViewEffects", e)
        }
    }
}
