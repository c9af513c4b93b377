/*
 * Bottom-sheet dialog that runs one signing operation through SignViewModel and reports success to
 * a SignListener. A companion factory stores the action type, an optional subject and an optional
 * done-message resource in the arguments. onResume starts signing, and handleState renders each
 * SignState from the view model's LiveData. The user submits a response code by button or the
 * keyboard's Go action, and a SignRequested state notifies the listener and closes the dialog.
 * Cancelling is off for mobile BankID logins and while a code is submitted, and back on after a
 * validation error or completion.
 */
package app.signing

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import app.databinding.SignDialogBinding
import app.flow.BankIdIntents
import app.flow.Logger
import app.invoice.action.MelmeVikAction
import app.signing.SignState.AutostartToken
import app.signing.SignState.ChallengeCode
import app.signing.SignState.ErrorMessage
import app.signing.SignState.Failure
import app.signing.SignState.Loading
import app.signing.SignState.Prompt
import app.signing.SignState.SignRequested
import app.signing.SignState.ValidationError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.request.CreateCardDisputeRequest
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.util.UiHelper

class SignDialogFragment : BottomSheetDialogFragment() {
  /**
   * The host activity takes precedence over the target fragment; when neither implements
   * SignListener this stays null and onSigned calls are skipped.
   */
  private var listener: SignListener? = null

  private val signType: MelmeVikAction by lazy {
    // Every factory sets this key; a missing or non-MelmeVikAction value throws when first read.
    arguments?.getSerializable("sign_type") as? MelmeVikAction ?: throw IllegalArgumentException()
  }

  private val signSubject: Serializable? by lazy {
    // A String for invoice recipients, otherwise the Serializable passed to the factory, or null
    // for unsigned assignments.
    arguments?.getSerializable("sign_subject")
  }

  private val doneMessage: Int? by lazy {
    // Bundle.getInt returns 0 for a missing key, so this is 0 rather than null whenever arguments
    // exist; onSignComplete checks both.
    arguments?.getInt("sign_done_message")
  }

  private val viewModel: SignViewModel by viewModel()

  private lateinit var binding: SignDialogBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = when {
      context is SignListener -> context
      targetFragment is SignListener -> targetFragment as SignListener
      else -> null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)

    // For mobile BankID logins, back and outside touches cannot close the dialog until a later
    // state re-enables it.
    isCancelable = viewModel.logInType != LogInType.MOBILE_BANK_ID
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Observed with the fragment's lifecycle, so states arrive only once it is started, after
    // onViewCreated has assigned binding.
    viewModel.state.observe(this, Observer(::handleState))

    binding = SignDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including the return from the activity launched by openUrl.
    viewModel.startSigning(signType, signSubject)
  }

  override fun onStart() {
    // Rotation is allowed only while the dialog is started; onStop locks the activity back to
    // portrait.
    UiHelper.allowRotation(activity)
    super.onStart()
  }

  override fun onStop() {
    UiHelper.setPortrait(activity)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.signButton.setOnClickListener { submit() }
    binding.responseCodeView.onEditorActionEvent = { _, actionId, _ ->
      when (actionId) {
        // Go submits and consumes the action; other editor actions return false and keep their
        // default handling.
        EditorInfo.IME_ACTION_GO -> {
          submit()
          true
        }
        else -> false
      }
    }
  }

  private fun handleState(state: SignState) {
    when (state) {
      is Prompt -> showHeader(state)
      is ChallengeCode -> showSignError(state.challengeCode)
      is Loading -> showProgress(getString(state.resId))
      is AutostartToken -> openUrl(state.autostartToken)
      is SignRequested -> onSignComplete(state.signType)
      is Failure -> showErrorAndDismiss(state.throwable)
      is ErrorMessage -> showErrorAndDismiss(Throwable(getString(state.resId)))
      is ValidationError -> showError(state.resId)
    }
  }

  private fun showHeader(state: Prompt) {
    binding.titleTextView.text = getString(state.titleResId)
    state.subtitleResId?.let {
      binding.challengeCodeView.title = getString(it)
    }
  }

  private fun showError(messageResId: Int?) {
    // A null resource clears the field's error.
    binding.responseCodeView.error = if (messageResId == null) null else getString(messageResId)
    // Re-enabling cancel is posted to the view's queue, so it runs after the current message.
    binding.responseCodeView.post { isCancelable = true }
  }

  /**
   * Progress and code entry never show together: this hides the code layout and disables the
   * button, and showSignError does the reverse.
   */
  private fun showProgress(message: String) {
    binding.progressTextView.text = message
    setVisible(binding.progressLayout)
    binding.signButton.isEnabled = false
    setGone(binding.signWithCodeLayout)
  }

  private fun showSignError(message: String) {
    binding.challengeCodeView.text = message
    setGone(binding.progressLayout)
    binding.signButton.isEnabled = true
    setVisible(binding.signWithCodeLayout)
  }

  /**
   * The message is shown only when the host is a BaseActivity, but the dialog is dismissed in
   * every case.
   */
  private fun showErrorAndDismiss(throwable: Throwable) {
    (activity as? BaseActivity)?.showErrorMessage(throwable.message)
    dismiss()
  }

  private fun openUrl(url: String) {
    try {
      // If the intent cannot start, the failure is logged and the dialog shows the error and closes.
      startActivityForResult(BankIdIntents.createAutostartIntent(url), 0)
    } catch (e: Exception) {
      Logger.error("SignDialogFragment", "", e)
      showErrorAndDismiss(e)
    }
  }

  private fun onSignComplete(signType: MelmeVikAction) {
    isCancelable = true
    // A value of 0 means no done message was passed, as with createForUnsigned,
    // createForInvoiceRecipient and createForRecipient.
    if (doneMessage != null && doneMessage != 0) {
      binding.progressTextView.setText(doneMessage!!)
      setVisible(binding.loadingDone)
      binding.loadingDone.animateCheck()
      setGone(binding.progressBar)

      // Keep the done message on screen briefly before notifying and closing
      Handler(Looper.getMainLooper()).postDelayed({
        listener?.onSigned(signType)
        binding.signButton.isEnabled = true
        // The fragment may be detached by the time the delay ends; dismissAllowingStateLoss also
        // works after the host's state is saved.
        if (fragmentManager != null) {
          dismissAllowingStateLoss()
        }
      }, 2000)
    } else {
      listener?.onSigned(signType)
      binding.signButton.isEnabled = true
      // Without a done message the listener is told at once, and the progress layout is hidden
      // before closing.
      setGone(binding.progressLayout)
      if (fragmentManager != null) {
        dismissAllowingStateLoss()
      }
    }
  }

  private fun submit() {
    viewModel.submitResponseCode(signType, binding.responseCodeView.text.toString())
    // Blocks cancelling while the code is checked; showError or onSignComplete turns it back on.
    isCancelable = false
    UiHelper.hideKeyboard(activity, view)
  }

  companion object {

    @JvmStatic
    fun createForUnsigned(): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.UNSIGNED_ASSIGNMENTS)
        }
      }
    }

    @JvmStatic
    fun createForUpdate(assignment: Assignment): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.UPDATE_ASSIGNMENT)
          putSerializable("sign_subject", assignment)
          putInt("sign_done_message", R.string.event_was_saved)
        }
      }
    }

    @JvmStatic
    fun createForDeletion(assignment: Assignment): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.DELETE_ASSIGNMENT)
          putSerializable("sign_subject", assignment)
          putInt("sign_done_message", R.string.event_removed)
        }
      }
    }

    @JvmStatic
    fun createForInvoiceRecipient(invoiceId: String): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.ELECTRONIC_INVOICE_RECIPIENT)
          putString("sign_subject", invoiceId)
        }
      }
    }

    @JvmStatic
    fun createForRecipient(recipient: MelmeVikRecipient): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.DELETE_ELECTRONIC_INVOICE_RECIPIENT)
          putSerializable("sign_subject", recipient)
        }
      }
    }

    @JvmStatic
    fun createCardDispute(request: CreateCardDisputeRequest): SignDialogFragment {
      return SignDialogFragment().apply {
        arguments = Bundle().apply {
          putSerializable("sign_type", MelmeVikAction.CARD_DISPUTE)
          putSerializable("sign_subject", request)
          putInt("sign_done_message", R.string.card_dispute_receipt_header)
        }
      }
    }
  }

  /**
   * Implemented by the host activity or the target fragment found in onAttach.
   */
  interface SignListener {
    fun onSigned(signType: MelmeVikAction)
  }
}
