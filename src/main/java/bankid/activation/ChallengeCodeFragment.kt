/*
 * Runs one challenge-and-response enrolment step. In onAuthorized it requests a challenge code for
 * the application object passed in the host activity's intent, and shows the code as two groups of
 * four characters. The user types a response code, accepts the terms and submits. Submitting
 * removes the space from the shown code, builds an enrolment application and, on success, opens
 * the receipt screen and finishes the host. The challengeCodeReceived flag stops repeat challenge
 * requests, savedState brings back the shown code, and both requests share one CompositeDisposable
 * that is disposed in onDestroy.
 */
package bankid.activation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.base.AppEnvironment
import app.common.LoadingDialogs
import app.common.Validators
import app.databinding.ActivateCytaTorBinding
import org.koin.android.ext.android.getKoin
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.provider.ProviderHolder
import error.CodeError
import error.InfoError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorEnrolmentApplication
import se.velvivio.api.domain.CytaTorEnrolmentState
import se.velvivio.api.domain.responses.ChallengeCodeResponse
import se.velvivio.api.domain.responses.CytaTorEnrolmentResponse
import se.velvivio.ui.cytator.activation.ActivateCytaTorReceiptActivity
import se.velvivio.ui.setOnClickDebounced
import subscriptions.addSubscription

class ChallengeCodeFragment : BaseFragment() {

    /**
     * Resolved from the Koin root scope the first time a screen is tracked.
     */
    private val tracker: AnalyticsTracker by lazy { getKoin().rootScope.get(AnalyticsTracker::class, null, null) }

    /**
     * Holds both the challenge and the enrolment subscriptions, so disposing it in onDestroy stops
     * their callbacks reaching the binding after destruction.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivateCytaTorBinding

    /**
     * Set only after a challenge code arrives; while false, each onAuthorized call sends a new
     * challenge request.
     */
    private var challengeCodeReceived = false

    /**
     * Assigned only in onSaveInstanceState on this instance; onAuthorized copies its code text
     * back into the challenge view.
     */
    private var savedState: Bundle? = null

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.track(ScreenRoute.SECURITY_SETTINGS_BANK_ID_ACTIVATE_SIGN)

        // Both branches set the same title; only the sign instruction text depends on the log-in
        // type.
        when (session.getLogInType()) {
            LogInType.CARD_SECURITY_DEVICE -> {
                binding.challengeCodeView.title = getString(R.string.challenge_code_sign)
                binding.activateCytaTorSignTextView.text = getString(R.string.mobile_bank_id_activate_card_security_device_sign_text)
            }
            else -> {
                binding.challengeCodeView.title = getString(R.string.challenge_code_sign)
                binding.activateCytaTorSignTextView.text = getString(R.string.mobile_bank_id_activate_personal_security_device_sign_text)
            }
        }

        binding.signButton.setOnClickDebounced {
            submitChallengeCode()
        }
        binding.responseCodeView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_GO)
        val hint = getString(R.string.response_code_hint)
        val hintHelp = getString(R.string.response_code_hint_help)
        binding.responseCodeView.setHintWithSmallText(hint, hintHelp)
        // The response field and the terms checkbox are reset on every authorization, so the user
        // must enter and accept again.
        binding.responseCodeView.clearFocus()
        binding.responseCodeView.text = ""

        binding.acceptBankIdTermsCheckbox.isChecked = false
        binding.bankIdTermsLink.setOnClickDebounced {
            openBankIdConditions()
        }
        // The lambda returns false, so it does not report the action as handled, even after
        // submitting.
        binding.responseCodeView.setOnEditorActionEvent { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitChallengeCode()
            }
            false
        }

        if (!challengeCodeReceived) {
            // A plain cast is used, so a missing or differently typed extra throws here, whereas
            // submitChallengeCode uses as? and just returns.
            val applicationBase: CytaTorApplicationBase = activity?.intent?.getSerializableExtra("bankIdApplication") as CytaTorApplicationBase
            disposables.addSubscription(session.createBankIdEnrollmentChallengeCode(applicationBase)
                    .subscribeOn(ProviderHolder.getLegacyProvider())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingOnRequest(it) }
                    .subscribe(
                            { onChallengeCodeReceived(it) },
                            { onChallengeCodeError(it) }
                    ))
        }
        // Runs after the request is subscribed, so saved text shows at once; a later successful
        // response overwrites it through showChallengeCode.
        savedState?.let {
            restoreChallengeCode(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivateCytaTorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in restoreChallengeCode.
        outState.putString("mChallengeCodeText", binding.challengeCodeView.text?.toString())
        savedState = outState
        super.onSaveInstanceState(outState)
    }

    private fun showChallengeCode(code: String) {
        // Needs at least eight characters, or substring throws StringIndexOutOfBoundsException;
        // anything past eight is dropped. For example, "12345678" is shown as "1234 5678".
        val section1 = code.substring(0, 4)
        val section2 = code.substring(4, 8)
        binding.challengeCodeView.text = String.format("%s %s", section1, section2)
        // Any response typed for an earlier code is cleared, because it no longer matches.
        binding.responseCodeView.text = ""
    }

    private fun openBankIdConditions() {
        val link = if (AppEnvironment.isProduction()) {
            R.string.link_mobile_bank_id_condition_view
        } else {
            R.string.link_mobile_bank_id_condition_view_test
        }
        val url: String = getString(link)
        val uri = Uri.parse(url)
        // The condition document URL is put inside a document-viewer URL without encoding and
        // opened with ACTION_VIEW.
        val baseIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/gview?embedded=true&url=$uri"))
        startActivity(baseIntent)
    }

    private fun restoreChallengeCode(bundle: Bundle) {
        binding.challengeCodeView.text = bundle.getString("mChallengeCodeText")
    }

    /**
     * Checks run in order: an empty response shows the missing error, a length other than 8 or 9
     * shows the invalid error (a 7-character entry, for example), and then the terms check must
     * pass. Each failure returns before any request is made.
     */
    private fun submitChallengeCode() {
        val responseCode = binding.responseCodeView.text?.toString() ?: ""
        val validResponseCode: Boolean = responseCode.isNotEmpty()
        val validLength = responseCode.length == 8 || responseCode.length == 9

        if (!validResponseCode) {
            binding.responseCodeView.error = getString(R.string.response_code_missing)
            return
        } else if (!validLength) {
            binding.responseCodeView.error = getString(R.string.response_code_invalid)
            return
        }

        // Processing goes on only when dispatchError returns true for the checkbox state.
        if (!Validators.dispatchError(
                        activity,
                        binding.acceptBankIdTermsCheckbox.isChecked,
                        getString(R.string.required_to_accept_bank_id_terms)
                )) {
            return
        }

        // The challenge code is displayed in two groups separated by a space
        val challengeCode: String = binding.challengeCodeView.text?.toString()?.replace(" ", "")
                ?: return

        // Uses a safe cast, so a missing application object ends the submit silently.
        val applicationBase: CytaTorApplicationBase = activity?.intent?.getSerializableExtra("bankIdApplication") as? CytaTorApplicationBase
                ?: return

        val enrolmentApplication = CytaTorEnrolmentApplication.createEnrolmentApplication(
                applicationBase.applicationId,
                applicationBase.applicationState,
                binding.acceptBankIdTermsCheckbox.isChecked,
                "Godkänn villkoren för att hämta din aktiveringskod hos BankID",
                challengeCode,
                responseCode)

        disposables.add(session.startBankIdEnrolment(enrolmentApplication)
                .subscribeOn(ProviderHolder.getLegacyProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showEnrolmentLoading(it) }
                .subscribe(
                        { onEnrolmentResponse(it) },
                        { onEnrolmentError(it) }
                ))
    }

    private fun showLoadingOnRequest(disposable: Disposable) {
        LoadingDialogs.showFragmentLoadingRes(
                this,
                R.string.loading
        )
    }

    private fun onChallengeCodeReceived(response: ChallengeCodeResponse) {
        // Each result handler dismisses the loading dialog shown by the matching doOnSubscribe
        // helper.
        LoadingDialogs.dismiss()
        val code: String = response.challengeCode
        showChallengeCode(code)
        // The flag is set only after the code is shown, so an error response leaves it false and
        // the next authorization asks again.
        challengeCodeReceived = true
    }

    private fun onChallengeCodeError(error: Throwable) {
        LoadingDialogs.dismiss()
        showError(error)
    }

    private fun showEnrolmentLoading(disposable: Disposable) {
        LoadingDialogs.showFragmentLoadingRes(
                this,
                R.string.loading
        )
    }

    private fun openEnrolmentReceipt(response: CytaTorEnrolmentResponse) {
        activity?.let {
            ActivateCytaTorReceiptActivity.start(response.enrolmentUrl, it)
            // The host activity is finished after the receipt screen starts, so going back does
            // not return to this step.
            it.finish()
        }
    }

    private fun onEnrolmentError(it: Throwable) {
        LoadingDialogs.dismiss()
        // A CodeError carries a new challenge code, which is shown (clearing the response field)
        // before the error appears. An InfoError disables input and the sign button with no
        // message here. Any other error is only shown.
        when (it) {
            is CodeError -> {
                //UPDATE CHALLENGE CODE
                showChallengeCode(it.code)
                showError(it)
            }
            is InfoError -> {
                binding.apply {
                    responseCodeView.isEnabled = false
                    signButton.isEnabled = false
                }
            }
            else -> {
                showError(it)
            }
        }
    }

    private fun onEnrolmentResponse(enrolmentResponse: CytaTorEnrolmentResponse) {
        LoadingDialogs.dismiss()
        // Any state other than Success leads to the generic error message, and the user stays on
        // this screen.
        if (enrolmentResponse.enrolmentState == CytaTorEnrolmentState.Success) {
            openEnrolmentReceipt(enrolmentResponse)
        } else {
            showMessageText(getString(R.string.default_error_message))
        }
    }
}
