/*
 * Runs a multi-step apply flow for one recipient. Once the enter transition ends, it passes the
 * intent extras to the view model. From then on it renders each ApplyPageState that the view model
 * emits: it swaps fragments in content_frame, shows or dismisses loading, or shows a confirmation
 * or error. The hosted fragments report user choices back through the Listener overrides, so input
 * goes fragment → activity → view model → viewEffects → handleState. Back presses pop the fragment
 * back stack first and then step the view model back, which keeps the two in the same step.
 */
package se.velvivio.ui.melmevik.payee.apply

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.transition.Transition
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.BaseImageTextBinding
import app.common.dismiss
import app.common.setMessage
import app.common.showLoading
import app.apply.ui.ApplyInfoFragment
import app.apply.ui.ApplyOptionsFragment
import app.apply.ui.ApplyPageState
import app.apply.ui.MelmeVikApplyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.schedulers.SchedulerProvider
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.RecipientType
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeApplyFragment
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.replaceFragmentWithSlide
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener

@SuppressLint("CheckResult")
class MelmeVikApplyActivity : BaseActivity(), ApplyInfoFragment.Listener,
    ApplyOptionsFragment.Listener {

    private val viewModel: MelmeVikApplyViewModel by viewModel()
    /**
     * Holds the single viewEffects subscription; it is cleared in onDestroy so no state reaches a
     * destroyed activity.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Its ui() scheduler is where viewEffects are observed, because handleState changes fragments
     * and dialogs.
     */
    private val interactor: SchedulerProvider by inject()
    private lateinit var binding: BaseImageTextBinding

    /**
     * The fragment cases reuse the fragment already in content_frame when it has the matching
     * type, and only create a new one otherwise. For example, a second ShowApplyPage while
     * MelmeVikPayeeApplyFragment is shown gives that same instance new arguments and replaces it
     * in again.
     */
    private fun handleState(state: ApplyPageState) {
        when (state) {
            is ApplyPageState.ShowInfoPage -> {
                (supportFragmentManager.findFragmentById(R.id.content_frame) as? ApplyInfoFragment
                    ?: ApplyInfoFragment.newInstance(state.isPaymentApplication)).apply {

                    // The info page is the only one added with addToBackStack = false.
                    replaceFragment(
                        fragment = this,
                        containerId = R.id.content_frame,
                        addToBackStack = false
                    )
                }
            }
            is ApplyPageState.ShowApplyPage -> {
                (supportFragmentManager.findFragmentById(R.id.content_frame) as? MelmeVikPayeeApplyFragment
                    ?: MelmeVikPayeeApplyFragment()).apply {
                    // Arguments are rebuilt on every ShowApplyPage, so a reused fragment gets the
                    // link, fui and secure-link flag of the latest state.
                    this.arguments = Bundle().apply {
                        this.putString("payeeLink", state.linkToApply)
                        this.putString("payeeFui", state.fui)
                        this.putBoolean("payeeSecureLink", state.isSecureLink)
                    }
                    // Added to the back stack so a back press returns to the previous page;
                    // onBackPressed then keeps the view model in step.
                    replaceFragmentWithSlide(
                        fragment = this,
                        containerId = R.id.content_frame,
                        addToBackStack = true
                    )
                }
            }
            is ApplyPageState.HideLoading -> dismiss(state.tag)
            is ApplyPageState.ShowLoading -> showLoading(
                title = state.message,
                tag = state.tag
            )
            is ApplyPageState.ShowError -> showError(state.throwable.message)
            is ApplyPageState.ShowApplyList -> {
                (supportFragmentManager.findFragmentById(R.id.content_frame) as? ApplyOptionsFragment
                    ?: ApplyOptionsFragment.newInstance(state.options)).apply {
                    // A reused options fragment keeps the options it was created with, because
                    // newInstance(state.options) runs only when none is present.
                    replaceFragmentWithSlide(
                        fragment = this,
                        containerId = R.id.content_frame,
                        addToBackStack = true
                    )
                }
            }
            is ApplyPageState.FinishWithConfirmation -> {
                // The confirmation is tied to state.tag, and finish() is handed over as the
                // callback, so the flow ends only after this message.
                setMessage(
                    state.tag,
                    getString(R.string.erecipient_added)
                ) { finish() }
            }
            is ApplyPageState.ShowErrorMessage -> {
                // Not cancelable, so the Close button is the only way out, and it ends the whole
                // activity.
                AlertDialog.Builder(this@MelmeVikApplyActivity)
                    .setMessage(state.message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.close) { dialog, which -> onErrorDialogClose(dialog, which) }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Dismisses before finishing, so the dialog is closed before the activity goes away.
     */
    private fun onErrorDialogClose(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        this@MelmeVikApplyActivity.finish()
    }

    /**
     * Passes the fragment's choice through unchanged; the view model decides which state comes
     * next.
     */
    override fun openApply(
        isPaymentApplication: Boolean,
        linkToApply: String,
        fui: String,
        isSecureLink: Boolean
    ) {
        viewModel.submitAndAdvance(
            isPayment = isPaymentApplication,
            linkToApply = linkToApply,
            fui = fui,
            isSecureLink = isSecureLink
        )
    }

    override fun onOkClicked() {
        viewModel.stepForward()
    }

    /**
     * super pops the fragment back stack, or finishes the activity when the stack is empty (as
     * from the info page). stepBack then moves the view model to match.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.stepBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electronic_invoice_apply)
        binding.text.text = intent.extras?.getString("recipientName") ?: ""
        // A shared-element transition pairs views by transitionName, so the recipient name doubles
        // as the link to the view of that name on the launching screen.
        binding.text.transitionName = intent.extras?.getString("recipientName") ?: ""
        // Add a listener to get noticed when the transition ends to react to it.
        val enterTransition = window.enterTransition
        enterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {
                // Runs only after the enter animation. When extras exist but a key is absent, the
                // strings are null and getDouble gives 0.0. When extras are null, every argument
                // is null. A recipientType that is not a RecipientType also becomes null through
                // as?.
                viewModel.initialize(
                    constructor = intent.extras?.getSerializable("recipientType") as? RecipientType,
                    accountNumber = intent.extras?.getString("recipientAccountNumber"),
                    payDate = intent.extras?.getString("payDate"),
                    payAmount = intent.extras?.getDouble("payAmount"),
                    ocr = intent.extras?.getString("ocr")
                )
                // Removing the listener means a later run of the same transition does not call
                // initialize a second time.
                enterTransition.removeListener(this)
            }

            override fun onTransitionResume(transition: Transition?) {
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionCancel(transition: Transition?) {
            }

            override fun onTransitionStart(transition: Transition?) {
            }
        })
        // After an error the Rx stream ends, so ignoreError receives it and no later state is
        // rendered.
        disposables.add(
            viewModel.viewEffects.observeOn(interactor.ui()).subscribe(
                ::handleState,
                ::ignoreError
            )
        )
        // Hides the content first so that only the shared image and text take part in the return
        // transition that finishAfterTransition plays.
        binding.centerIcon.setOnDebouncedClickListener {
            // Reverse transition from current state.
            setGone(binding.container)
            this@MelmeVikApplyActivity.finishAfterTransition()
        }
    }

    private fun ignoreError(e: Throwable) {
    }

    /**
     * Clears the subscription before super so no effect is handled during teardown.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object
}
