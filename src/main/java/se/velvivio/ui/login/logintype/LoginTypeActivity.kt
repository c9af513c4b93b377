/*
 * Wires the login screen. The chosen login type decides which inputs show, clicks go to the view
 * model, and its LiveData streams drive field errors, BankID app launches, user messages and the
 * loading dialog. A BankID autostart is started for a result, and the view model is told when
 * control comes back. Dialogs are dismissed and the view model detached on destroy.
 */
package se.velvivio.ui.login.logintype

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.common.ErrorMessage
import app.common.LoadingDialogs
import app.common.StringProvider
import app.databinding.ActivityLoginTypeBinding
import app.extensions.getLogInTypeIcon
import app.extensions.getLogInTypeLabel
import app.flow.BankIdIntents
import app.flow.NetworkStatus
import app.flow.OperationResult
import app.select.LoginTypeAdapter
import login.AuthUiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.setOnDebouncedClickListener

/**
 * Log in with a chosen type: Mobile BankID, a card reader or a personal security device. Opened by
 * LoginActivity for a result; finishes with RESULT_OK once the LOGIN action succeeds.
 */
class LoginTypeActivity : BaseActivity() {

    /**
     * Resolved through Koin on first use.
     */
    private val viewModel by lazy { getViewModel(LogInTypeViewModel::class) }
    private val stringProvider: StringProvider by inject()
    private lateinit var binding: ActivityLoginTypeBinding

    override fun createContentView(): View {
        binding = ActivityLoginTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.choose_login_type)
        binding.lifecycleOwner = this
        binding.setLoginType(viewModel)
        binding.selectableLabelTextView.setOnDebouncedClickListener { showLogInTypes() }
        binding.actionButton.setOnDebouncedClickListener { viewModel.onLoginClicked() }

        viewModel.logInTypeLiveData.observe(this) { showLogInType(it) }
        // PERSONAL_NUMBER errors go on emailLabelTextView, PASSWORD errors on phoneLabelTextView,
        // and anything else on nameLabelTextView. A null reason clears the chosen field, but a
        // null error clears only the name field.
        viewModel.validationError.observe(this) { error ->
            val field = when (error?.input) {
                LogInTypeViewModel.InputField.PERSONAL_NUMBER -> binding.emailLabelTextView
                LogInTypeViewModel.InputField.PASSWORD -> binding.phoneLabelTextView
                else -> binding.nameLabelTextView
            }
            field.error = error?.reason?.let { getString(it.messageId) }
        }
        viewModel.authUiState.observe(this) { state ->
            when (state) {
                is AuthUiState.AutostartState -> try {
                    // If no installed app handles the autostart intent, a message about opening
                    // BankID on another device is shown instead.
                    startActivityForResult(BankIdIntents.createAutostartIntent(state.autostartToken), REQUEST_CODE_BANKID)
                } catch (e: ActivityNotFoundException) {
                    showUserMessage(ErrorMessage.ErrorWithCause(getString(R.string.mobile_bank_id_open_app_other_device), null))
                }
                is AuthUiState.MessageState -> showUserMessage(ErrorMessage.ErrorWithCause(getString(state.messageRes), null))
                else -> Unit
            }
        }
        viewModel.progress.observe(this) { state ->
            if (state?.networkStatus == NetworkStatus.IN_PROGRESS && state.action == "LOGIN") {
                LoadingDialogs.showLoadingRes(this, R.string.logging_in)
            } else {
                LoadingDialogs.dismissAll()
            }
        }
        viewModel.response.observe(this) { event ->
            if (event?.responseStatus == OperationResult.SUCCESS && event.origin == "LOGIN") {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called for any result code from the BankID app, leaving the view model to decide what
        // happened.
        if (requestCode == REQUEST_CODE_BANKID) viewModel.onReturnedFromBankId()
    }

    override fun onDestroy() {
        LoadingDialogs.dismissAll()
        viewModel.onDetach()
        super.onDestroy()
    }

    private fun showLogInType(type: LogInType) {
        binding.selectableLabelTextView.text = type.getLogInTypeLabel(stringProvider)
        binding.selectableLabelTextView.iconLeft = ContextCompat.getDrawable(this, type.getLogInTypeIcon())
        // Every type other than Mobile BankID counts as a device: the challenge code and name
        // field show and the information view hides. Mobile BankID shows the reverse.
        val device = type != LogInType.MOBILE_BANK_ID
        binding.challengeCodeView.visibility = if (device) View.VISIBLE else View.GONE
        binding.nameLabelTextView.visibility = if (device) View.VISIBLE else View.GONE
        binding.informationView.visibility = if (device) View.GONE else View.VISIBLE
    }

    private fun showLogInTypes() {
        // The same list feeds the adapter and the selection, so the chosen position indexes it
        // directly.
        val types = viewModel.getLogInTypes()
        AlertDialog.Builder(this)
                .setTitle(R.string.choose_login_type)
                .setAdapter(LoginTypeAdapter(this, types, stringProvider)) { _, which -> viewModel.onLogInTypeSelected(types[which]) }
                .show()
    }

    companion object {
        /**
         * Marks results coming back from the BankID app.
         */
        private const val REQUEST_CODE_BANKID = 15
    }
}
