/*
 * Drives the upgrade-login screen, where a challenge code is shown and the user enters a response
 * code. onActivityCreated wires the input field, subscribes to the view model's viewEffects
 * stream, observes its viewState LiveData and sets click handlers, then asks the view model to
 * load the challenge code. Each view state is copied field by field into the binding, while view
 * effects trigger single actions such as dialogs, errors, focus changes or closing the activity.
 * User input goes back only as view model calls: showLoginTypes, selectLoginType and
 * submitResponseCode.
 */
package app.login.upgrade

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.common.LoadingDialogs
import app.databinding.FragmentUpgradeLoginBinding
import app.flow.DialogUtils
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.login.upgrade.UpgradeResponseCode
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.util.UiHelper
import subscriptions.addSubscription

/**
 * Upgrade login step fragment
 */
class UpgradeLoginFragment : BaseFragment() {

    private val viewModelLazy: Lazy<UpgradeLoginViewModel> = viewModel()
    private val analyticsHandlerLazy: Lazy<AnalyticsTracker> = inject()
    private val analyticsHandler: AnalyticsTracker get() = analyticsHandlerLazy.value
    private val viewModel: UpgradeLoginViewModel get() = viewModelLazy.value
    /**
     * Holds the viewEffects subscription. clear() leaves a CompositeDisposable usable, so a
     * recreated view can add a new subscription after onDestroyView.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUpgradeLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpgradeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        binding.responseCodeView.run {
            // Shows a Go key on the keyboard and asks the IME not to use a full-screen extract
            // editor.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_GO
            clearFocus()
            // Only IME_ACTION_GO submits, and the lambda returns false for every action.
            onEditorActionEvent = { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitLogin()
                }
                false
            }
        }

        // disposables belongs to the fragment, and is cleared in onDestroyView and onDestroy.
        disposables.addSubscription(
            viewModel
                .viewEffects
                .subscribe(
                    { viewEffect -> handleViewEffect(binding, viewEffect) },
                    { e -> logViewEffectError(e) }
                )
        )

        // The fragment itself is the lifecycle owner, so this observer stays registered until the
        // fragment is destroyed, not just its view.
        viewModel.viewState.observe(this) {
            renderViewState(binding, it)
        }

        binding.loginType.setOnDebouncedClickListener {
            viewModel.showLoginTypes()
        }

        binding.upgradeLoginButton.setOnDebouncedClickListener {
            submitLogin()
        }

        // Called after the subscriptions above, so effects and state emitted by the load reach
        // this fragment.
        viewModel.loadChallengeCode()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // Tracking and the title update are both skipped when the fragment has no activity.
        activity?.run {
            analyticsHandler.track(ScreenRoute.UPGRADE_LOG_IN)
            showTitleInActivity(title.toString())
        }
    }

    private fun logViewEffectError(e: Throwable) {
        Logger.d(UpgradeLoginFragment::class.java.simpleName, "onError UpgradeLoginViewEffects", e)
    }

    private fun handleViewEffect(binding: FragmentUpgradeLoginBinding, viewEffect: UpgradeLoginViewEffect) {
        when (viewEffect) {
            // ShowLoading and HideLoading switch the inline challenge code view between progress
            // and text; the modal progress effects use a separate dialog.
            UpgradeLoginViewEffect.ShowLoading -> binding.challengeCodeView.showProgress()
            UpgradeLoginViewEffect.HideLoading -> binding.challengeCodeView.showText()
            is UpgradeLoginViewEffect.ShowModalProgress -> LoadingDialogs.showFragmentLoading(this, viewEffect.message)
            UpgradeLoginViewEffect.HideModalProgress -> LoadingDialogs.dismiss()
            is UpgradeLoginViewEffect.ShowError -> showMessageText(viewEffect.message)
            is UpgradeLoginViewEffect.ShowLoginOptions -> showLoginTypeChooser(viewEffect.options)
            UpgradeLoginViewEffect.CloseScreen -> closeScreen()
            is UpgradeLoginViewEffect.RequestInputFieldFocus -> {
                when (viewEffect.inputField) {
                    // A focus request empties the response code before focusing it, so the user
                    // types again from blank.
                    UpgradeResponseCode.RESPONSE_CODE -> clearResponseCode()
                }
            }
            is UpgradeLoginViewEffect.ShowInputValidationError -> {
                when (viewEffect.inputField) {
                    // The validation error appears on the input field itself, not as a message.
                    UpgradeResponseCode.RESPONSE_CODE -> binding.responseCodeView.error = viewEffect.errorText
                }
            }
        }
    }

    private fun renderViewState(binding: FragmentUpgradeLoginBinding, viewState: UpgradeLoginViewState) {
        binding.upgradeLoginInstructionText.text = viewState.upgradeLoginInstructionText
        binding.responseCodeView.isEnabled = viewState.responseCodeInputEnabled
        binding.loginType.text = viewState.selectedLoginType
        activity?.run {
            // The icon is resolved through the activity context and skipped when detached; the
            // other fields are set regardless.
            binding.loginType.iconLeft = androidx.core.content.ContextCompat.getDrawable(this, viewState.selectedLoginTypeIcon)
        }
        binding.challengeCodeView.title = viewState.challengeCodeInstructionText
        binding.challengeCodeView.text = viewState.challengeCode
    }

    private fun clearResponseCode() {
        binding.responseCodeView.text = ""
        binding.responseCodeView.requestEditFocus()
    }

    private fun showLoginTypeChooser(loginTypes: Map<String, LogInType>) {
        // The callback forwards a picked item to the view model only if it is a LogInType.
        context?.run {
            DialogUtils.showItemsDialog(
                context = this,
                title = getString(R.string.choose_login_type),
                items = loginTypes
            ) { item ->
                if (item is LogInType) {
                    viewModel.selectLoginType(item)
                }
            }
        }
    }

    private fun submitLogin() {
        // Earlier messages are dismissed first, so only a result of this submission stays visible.
        dismissMessage()
        UiHelper.hideKeyboard(activity)

        viewModel.submitResponseCode(responseCode = binding.responseCodeView.text.toString())
    }

    private fun closeScreen() {
        activity?.run {
            // Reports RESULT_OK to the caller, then finishes; overridePendingTransition(0, 0)
            // after finish removes the exit animation.
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
