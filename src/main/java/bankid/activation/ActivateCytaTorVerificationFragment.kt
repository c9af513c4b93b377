/*
 * Collects a verification code, checks it locally, sends it with the pending application and
 * routes the server's answer. onAuthorized binds the button to submitVerificationCode, which
 * validates the input, attaches it to the application taken from the activity intent and
 * subscribes to the call on an io thread. The result returns on the main thread to
 * handleApplicationState, or to handleError on failure, and disposables holds the call until
 * onDestroy.
 */
package bankid.activation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ErrorEvent
import app.common.dismiss
import app.common.showFragmentLoadingRes
import app.databinding.ActivateBankIdVerificationBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorApplicationState
import se.velvivio.ui.cytator.activation.ActivateCytaTorSignActivity
import se.velvivio.ui.setOnThrottledClickListener

class ActivateCytaTorVerificationFragment : BaseFragment()
{
    companion object
    {
    }

    /**
     * Set in onCreateView; every later method reads its views through it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: ActivateBankIdVerificationBinding

    private val tracker: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = ActivateBankIdVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onAuthorize()
    {
        checkSession()
    }

    override fun onAuthorized()
    {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_VERIFICATION_CODE)

        binding.activationView.title = getString(R.string.mobile_bank_id_verification_title)
        binding.activationView.text = getString(R.string.mobile_bank_id_verification_text)

        binding.verificationButton.setOnThrottledClickListener { submitVerificationCode() }
    }

    /**
     * True only for non-null text of exactly length 12; otherwise it also puts the invalid-code
     * error on the field. For example, an 11-character entry returns false with the error shown,
     * while a valid entry leaves any earlier error in place.
     */
    private fun isValidVerificationCode(code: String?): Boolean
    {
        // A verification code is exactly 12 characters long
        val isValid = code != null && code.length == 12

        if (!isValid)
        {
            binding.verificationCodeView.error = resources.getString(R.string.mobile_bank_id_verification_code_invalid)
        }

        return isValid
    }

    private fun submitVerificationCode()
    {
        val verificationCode = binding.verificationCodeView.text?.toString()

        if (!isValidVerificationCode(verificationCode))
        {
            return
        }

        // The application is read from the hosting activity's intent under the same key that
        // handleApplicationState uses when forwarding it, and the code is written onto it before
        // it is sent.
        val bankIdApplication = activity?.intent?.getSerializableExtra("bankIdApplication") as CytaTorApplicationBase
        bankIdApplication.verificationCode = verificationCode

        // The subscription is kept in disposables so onDestroy can release it with
        // disposables.clear().
        disposables.add(session
            .verifyBankIdEnrollmentCode(bankIdApplication)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(it) }
            .subscribe(::handleApplicationState, ::handleError))
    }

    private fun showLoading(disposable: io.reactivex.disposables.Disposable)
    {
        showFragmentLoadingRes(R.string.loading)
    }

    private fun handleApplicationState(cytaTorApplicationBase: CytaTorApplicationBase)
    {
        // Hides the loading indicator before any branch runs, so it is gone whatever the state is.
        dismiss()

        val bankIdApplication = cytaTorApplicationBase

        when (bankIdApplication.applicationState)
        {
            CytaTorApplicationState.ContinueApplication    ->
            {
                // Passes the application, now carrying the accepted code, on to the sign step and
                // finishes this activity so back navigation does not return to code entry.
                val intent = Intent(activity, ActivateCytaTorSignActivity::class.java)
                intent.putExtra("bankIdApplication", bankIdApplication)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity?.startActivity(intent)
                activity?.finish()
            }
            CytaTorApplicationState.InvalidVerificationCodeSerialNumber ->
            {
                val errorMessage = getString(R.string.mobile_bank_id_verification_code_invalid)
                // Each rejected-code state tracks its resolved message text with an empty second
                // argument before showing the same resource.
                tracker.trackEvent(ErrorEvent(errorMessage, ""))
                showMessageResource(R.string.mobile_bank_id_verification_code_invalid)
            }
            CytaTorApplicationState.InvalidVerificationCode                -> {
                val errorMessage = getString(R.string.mobile_bank_id_verification_code_retry)
                tracker.trackEvent(ErrorEvent(errorMessage, ""))
                showMessageResource(R.string.mobile_bank_id_verification_code_retry)
            }
            CytaTorApplicationState.VerificationCodeLocked -> {
                // Disabling both views stops any further submission once the code is locked.
                binding.verificationButton.isEnabled = false
                binding.verificationCodeView.isEnabled = false

                val errorMessage = getString(R.string.mobile_bank_id_verification_code_final)
                tracker.trackEvent(ErrorEvent(errorMessage, ""))
                showMessageResource(R.string.mobile_bank_id_verification_code_final)
            }
            else                                                    ->
            {
                // Any other state shows the generic message and is not tracked.
                showMessageResource(R.string.default_error_message)
            }
        }
    }

    override fun handleError(error: Throwable)
    {
        // Dismisses loading first, as on success, so a failed call does not leave the indicator
        // up.
        dismiss()
        showError(error)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Disposes the pending verification call so its result is not delivered to a destroyed
        // fragment.
        disposables.clear()
    }

}
