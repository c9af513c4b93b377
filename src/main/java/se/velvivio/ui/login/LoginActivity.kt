/*
 * Runs the login screen: login with the default type or a chosen one, a promotions carousel, a
 * quick balance with a swipe-driven quick transfer, test-build tools and app update prompts.
 * observeViewModels subscribes to each view model's LiveData and passes every value to a
 * companion-object callback that updates the binding or the activity. A successful LOGIN response
 * leads to loginFromSession and then checkAccessAndFinish. That check either finishes with
 * RESULT_OK or opens a terms or upgrade screen, and onActivityResult repeats it when those screens
 * return OK. Touch events reach the quick transfer sheet before the view hierarchy, and a
 * NAVIGATE_TO extra on the activity's intent is passed back to the caller on finish.
 */
package se.velvivio.ui.login

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.extensions.AmountFormatter
import app.extensions.ColorResolver
import extensions.TextChecks

import app.flow.BankIdIntents
import app.flow.NetworkState
import app.flow.NetworkStatus
import app.flow.OperationResult

import app.databinding.LoginActivityBinding

import app.extensions2.appendUtm

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute

import app.analytics.KebabMenuClickEvent
import app.analytics.OutboundLinkClickEvent

import app.quicktransfer.AppUpdateViewModel
import app.quicktransfer.QuickBalanceViewModel
import app.quicktransfer.QuickTransferSheet
import app.quicktransfer.UpdateState

import login.AuthUiState

import promotions.Promotions
import promotions.PromotionsAdapterFactory

import app.common.ErrorMessage
import app.common.LoadingDialogs

import app.base.AppEnvironment
import app.base.BaseRequestViewModel

import app.service.AccessPolicyCache

import se.velvivio.BaseActivity
import se.velvivio.ICABankApplication
import se.velvivio.R
import se.velvivio.api.domain.AccessResult
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible
import se.velvivio.ui.tintCompoundDrawables
import se.velvivio.ui.KitchenSinkActivity
import se.velvivio.ui.contact.ContactActivity
import se.velvivio.ui.login.logintype.DefaultLogInTypeViewModel
import se.velvivio.ui.login.logintype.LogInTypeViewModel
import se.velvivio.ui.login.logintype.LoginTypeActivity
import se.velvivio.ui.login.terms.AcceptTermsActivity
import se.velvivio.ui.login.upgrade.UpgradeLoginActivity
import se.velvivio.ui.settings.TestSettingsActivity
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.ui.util.UiHelper

class LoginActivity : BaseActivity() {

    /**
     * A quickTransferViewModel to handle state during and between screen-rotations.
     */
    private val quickTransferViewModel by lazy {
        // Created on first access, not at construction, so the first read of the property happens
        // once the activity is attached.
        getViewModel(QuickBalanceViewModel::class)
    }
    /**
     * Gives the login state machine: authUiState, response and progress drive the BankID start,
     * the loading dialog and the finish after login.
     */
    private val loginTypeViewModel by lazy {
        getViewModel(LogInTypeViewModel::class)
    }
    /**
     * Reports UpdateState values and receives every onActivityResult call, whatever the request
     * code, so it can follow the update flow it started.
     */
    private val appUpdateViewModel by lazy {
        getViewModel(AppUpdateViewModel::class)
    }
    private val accessService: AccessPolicyCache by inject()
    private val promotionsFactory: PromotionsAdapterFactory by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Lazy because the sheet needs this activity; it is the first receiver of every touch in
     * dispatchTouchEvent and is reset through onSwipeEnd after errors and finished transfers.
     */
    private val touchHandler by lazy { PromotionsAdapter(this) }

    /**
     * Assigned in createContentView; the sheet's binding getter and every observer callback read
     * it, so it must be set before any of them run.
     */
    private lateinit var binding: LoginActivityBinding

    /**
     * Handles touch gestures for the quick transfer on the login screen and gives it the
     * state of this screen.
     */
    private class PromotionsAdapter(private val activity: LoginActivity)
        : QuickTransferSheet(activity) {

        /**
         * Each getter reads the activity or view model at call time, so the sheet always sees the
         * current LiveData values and not a snapshot.
         */
        override val fragmentManager: FragmentManager get() = activity.supportFragmentManager

        /**
         * Null until a quick balance response has arrived, and null whenever the response has no
         * fromAmount.
         */
        override val quickTransferAmount: Double? get() {
            val response = activity.quickTransferViewModel.quickBalanceResponse.getValue()
            return response?.fromAmount
        }

        override val binding: LoginActivityBinding get() = activity.binding

        /**
         * Mirrors showQuickBalance; null while that LiveData has no value yet.
         */
        override val activationState: Boolean? get() =
                activity.quickTransferViewModel.showQuickBalance.getValue()

        /**
         * Only an explicit true counts; a null or false fromAccount value both make the transfer
         * unavailable.
         */
        override val isQuickTransferAvailable: Boolean get() =
                activity.quickTransferViewModel.fromAccount.getValue() == true

        /**
         * Plain view-model field, not LiveData; hideQuickTransferDone sets it back to false when
         * the done state is hidden.
         */
        override val isTransferInProgress: Boolean get() =
                activity.quickTransferViewModel.transferInProgress

        /**
         * Asks the view model to load the quick balance again; the new value then comes back
         * through the quickBalanceResponse observer.
         */
        override fun hideBalance() = activity.quickTransferViewModel.loadQuickBalance()
    }

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        // Keeps the inflated binding in the field before returning its root.
        binding = LoginActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun loginFromSession() {
        // Copies the session's userInstallationId to the application object when there is a
        // session and the id is not null, then runs the access check.
        sessionStore().getSession()?.userInstallationId?.let { (application as ICABankApplication).setUserInstallationId(it) }
        checkAccessAndFinish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A true result from the sheet consumes the event, so the views below never receive it;
        // otherwise normal dispatch runs.
        when {
            touchHandler.onTouchEvent(event) -> {
                return true
            }
            else -> return super.dispatchTouchEvent(event)
        }
    }

    private fun observeViewModels() {
        // The picture carousel.
        quickTransferViewModel.promotionItems.observe(this) { promotions ->
            setupPromotions(binding, this, promotions)
        }

        // Login UI states: autostart of BankID, a button-style loading dialog, or a message.
        loginTypeViewModel.authUiState.observe(this) { state ->
            handleCytaTor(this, state)
        }

        // Only a successful response whose origin is "LOGIN" goes on to loginFromSession.
        loginTypeViewModel.response.observe(this) { event ->
            handleLoginResult(this, event)
        }

        loginTypeViewModel.progress.observe(this) { networkState ->
            handleLoginProgress(this, networkState)
        }

        quickTransferViewModel.progress.observe(this) { networkState ->
            updateQuickBalanceProgress(binding, networkState)
        }
        quickTransferViewModel.quickBalanceResponse.observe(this) { response ->
            updateQuickBalance(binding, response)
        }
        quickTransferViewModel.maintenanceInfoLive.observe(this) { message ->
            showMessage(this, message)
        }
        quickTransferViewModel.errorEvent.observe(this) { error ->
            handleError(this, error)
        }
        // Each emission shows the done state for about a second and then resets the transfer
        // through hideQuickTransferDone.
        quickTransferViewModel.showAccountSelection.observe(this) { done ->
            showQuickTransferDone(binding, this, done)
        }
        quickTransferViewModel.transferLoading.observe(this) { isLoading ->
            setBalanceLoading(binding, isLoading)
        }
        quickTransferViewModel.transferDone.observe(this) { done ->
            dismissLoading(this, done)
        }
        // Null or false hides the quick balance area but keeps its space (INVISIBLE).
        quickTransferViewModel.showQuickBalance.observe(this) { enabled ->
            setContainerEnabled(binding, enabled)
        }
        quickTransferViewModel.errorMessage.observe(this) { message ->
            setErrorMessage(binding, message)
        }
        quickTransferViewModel.fromAccount.observe(this) { visible ->
            setContinueVisible(binding, visible)
        }
        appUpdateViewModel.updateStateLive.observe(this) { event ->
            handleAppUpdateEvent(binding, this, event)
        }
    }

    private fun setupViews() {
        // Starts with an empty adapter so the carousel and dots have a pager before the first
        // promotions arrive; setupPromotions replaces it later.
        binding.coverFlowContainer.promotionsCarousel.setAdapter(promotionsFactory.createAdapter(Promotions.EmptyPromotions))
        binding.coverFlowContainer.promotionsCarousel.setOffscreenPageLimit(0)
        binding.dots.setupWithViewPager(binding.coverFlowContainer.promotionsCarousel, true)

        // Let the user choose a login type in the LoginTypeActivity.
        binding.switchLogin.setOnDebouncedClickListener {
            val intent = Intent(this, LoginTypeActivity::class.java)
            // The result comes back under REQUEST_CODE_LOGIN_TYPE, and an OK result triggers the
            // access check.
            startActivityForResult(intent, REQUEST_CODE_LOGIN_TYPE)
        }
        binding.switchLogin.tintCompoundDrawables(ContextCompat.getColor(this, R.color.pictogramColor))

        binding.loginButton.setOnDebouncedClickListener {
            startLoginFlow()
        }

        analyticsTracker.trackScreen(ScreenRoute.LOG_IN)
    }

    /**
     * Checks access to APP_SERVER_LOGIN and (after login) finishes the Activity with RESULT_OK,
     * carrying this screen's NAVIGATE_TO (set by the block card item) back to the launcher.
     *
     * However, when access to APP_SERVER_LOGIN is not granted, ie.
     * [AccessResult.MUST_ACCEPT_GDPR_TERMS],
     * then "Terms and Conditions" will be shown and the Activity will remain open.
     *
     * @see AcceptTermsActivity
     */
    private fun checkAccessAndFinish() {
        // Without a session there is nothing to check, so a call that comes too early does nothing
        // and the screen stays open.
        if (sessionStore().getSession() == null) return
        val result = accessService.accessFor(Policy.APP_SERVER_LOGIN)
        when (result) {
            AccessResult.OK, AccessResult.MUST_UPDATE_KDK -> {
                // The NAVIGATE_TO value read from this activity's own intent is passed back
                // unchanged, or as null when it was never set.
                setResult(RESULT_OK, Intent().putExtra("NAVIGATE_TO", intent.getSerializableExtra("NAVIGATE_TO")))
                finish()
            }
            AccessResult.MUST_ACCEPT_GDPR_TERMS ->
                startActivityForResult(Intent(this, AcceptTermsActivity::class.java),
                        REQUEST_CODE_ACCEPT_TERMS)
            // The upgrade screen reports back under request code 12, which onActivityResult
            // handles the same way as the terms and login-type codes.
            AccessResult.INSUFFICIENT_AUTHENTICATION -> startActivityForResult(Intent(this, UpgradeLoginActivity::class.java), 12)
            else ->
                showError(R.string.default_error_message)
        }
    }

    /**
     * Starts the [LoginTypeActivity] when the [DefaultLogInTypeViewModel] has no user id.
     * Otherwise selects Mobile BankID and calls [LogInTypeViewModel.startLogin].
     */
    private fun startLoginFlow() {
        val viewModel = this.loginTypeViewModel
        // Example: the default view model with a null or empty personal number opens the type
        // chooser; any other view model, or a resolved number, goes straight to BankID.
        if (viewModel is DefaultLogInTypeViewModel && viewModel.resolvePersonalNumber().isNullOrEmpty()) {
            val intent = Intent(this, LoginTypeActivity::class.java)
            val intentExtras = this.intent?.extras
            if (intentExtras != null) {
                // Forwards this screen's extras, including a NAVIGATE_TO set by the block card
                // item, to the chooser.
                intent.putExtras(intentExtras)
            }
            startActivityForResult(intent, REQUEST_CODE_LOGIN_TYPE)
        } else {
            // The login type is set before the app check, so it is selected even when the BankID
            // app is missing and only the message is shown.
            loginTypeViewModel.onLogInTypeSelected(LogInType.MOBILE_BANK_ID)
            if (BankIdIntents.isBankIdMissing(this)) {
                showUserMessage(ErrorMessage.ErrorWithCause(getString(R.string.mobile_bank_id_open_app_other_device), null))
            } else {
                // The outcome arrives later through the authUiState, progress and response
                // observers, not as a return value.
                loginTypeViewModel.onLoginClicked()
            }
        }
    }

    // <editor-fold desc="Activity lifecycle functions">

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Views are set up before the observers are attached, so the carousel already has an
        // adapter when the first promotions value is delivered.
        setupViews()
        observeViewModels()
        appUpdateViewModel.checkForUpdate(this)

        intent?.extras?.let {
            // The empty default, like any text that fails TextChecks.hasText, shows no message.
            val infoMessage = it.getString("info_message", "")
            if (TextChecks.hasText(infoMessage)) {
                showUserMessage(ErrorMessage.PlainErrorMessage(infoMessage))
            }
        }
    }

    override fun onStart() {
        // Rotation is allowed only while the screen is started; onStop locks it to portrait again.
        UiHelper.allowRotation(this)
        super.onStart()
    }

    override fun onStop() {
        UiHelper.setPortrait(this)
        super.onStop()
    }

    override fun onDestroy() {
        LoadingDialogs.dismissAll()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so the install listener is in place each time the screen
        // returns to the foreground.
        appUpdateViewModel.registerInstallListener(this)
    }

    // </editor-fold>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The update view model sees every result first, whatever the request code, before the
        // login cases below.
        appUpdateViewModel.onActivityResult(requestCode, resultCode)
        when (requestCode) {
            12,
            REQUEST_CODE_LOGIN_TYPE,
            REQUEST_CODE_ACCEPT_TERMS -> {
                // A cancelled or failed result leaves the user on this screen; an OK result
                // re-runs the access check, which may finish or open the next required screen.
                if (resultCode == RESULT_OK) {
                    checkAccessAndFinish()
                }
            }
            REQUEST_CODE_BANKID -> {
                // Runs for any result code, since the result of the BankID app is not read here.
                loginTypeViewModel.onReturnedFromBankId()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.login_options_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val versionItem = menu?.findItem(R.id.test_app_version)
        // Built from versionName and versionCode; the item is shown only in test builds.
        versionItem?.title = "Version: ${(application as ICABankApplication).versionName} (${(application as ICABankApplication).versionCode})"
        versionItem?.let {
            it.setVisible(AppEnvironment.isTestBuild())
        }

        menu?.findItem(R.id.test_settings)?.let {
            it.setVisible(AppEnvironment.isTestBuild())
        }

        menu?.findItem(R.id.kitchen_sink)?.let {
            it.setVisible(AppEnvironment.isTestBuild())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.test_app_version -> {
                if (AppEnvironment.isTestBuild()) {
                    // The test-only items check isTestBuild again here as well as hiding them in
                    // onPrepareOptionsMenu.
                    val version = (application as ICABankApplication).versionName

                    // Extract build number from version string:
                    val buildNumber = version.substring(version.indexOf(".") + 1)

                    // Only a numeric build number has a build job page:
                    if (buildNumber.matches("^\\d+$".toRegex())) {
                        // Reached only for all-digit build numbers such as "123"; "1.2" or an
                        // empty string fails the regex and shows the toast instead.
                        val jenkinsLink =
                                Uri.parse("http://203.0.113.10:8080/job/Android/$buildNumber")
                        val intent = Intent(Intent.ACTION_VIEW, jenkinsLink)
                        startActivity(intent)
                    } else {

                        // We are probably using a development build then, show a toast.
                        Toast.makeText(applicationContext, "Development build",
                                Toast.LENGTH_SHORT).show()
                    }
                }
            }

            R.id.test_settings -> {
                if (AppEnvironment.isTestBuild()) {
                    val testSettingsIntent = Intent(this, TestSettingsActivity::class.java)
                    startActivity(testSettingsIntent)
                }
            }

            R.id.become_customer -> {
                analyticsTracker.track(KebabMenuClickEvent(ScreenRoute.LOG_IN,
                        getString(R.string.become_customer)))

                // Only the production URL gets UTM parameters; the test URL is opened as it is.
                val uri: Uri = if (AppEnvironment.isProduction()) {
                    Uri.parse(getString(R.string.url_become_customer)).appendUtm()
                } else {
                    Uri.parse(getString(R.string.url_become_customer_test))
                }
                // Tracks the final URI string, so in production the logged link includes the UTM
                // parameters.
                analyticsTracker.track(OutboundLinkClickEvent(ScreenRoute.LOG_IN,
                        uri.toString()))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            R.id.customer_service -> {
                analyticsTracker.track(KebabMenuClickEvent(ScreenRoute.LOG_IN,
                        getString(R.string.customer_service)))
                val contactIntent = Intent(this, ContactActivity::class.java)
                startActivity(contactIntent)
            }

            R.id.block_card -> {
                analyticsTracker.track(KebabMenuClickEvent(ScreenRoute.LOG_IN,
                        getString(R.string.card_block_card)))
                // Stored on this activity's intent so checkAccessAndFinish returns it after login
                // and startLoginFlow forwards it to the type chooser.
                intent.putExtra("NAVIGATE_TO", SavingsAction.CardsAction)
                startLoginFlow()
            }

            // Show kitchen sink
            R.id.kitchen_sink -> {
                if (AppEnvironment.isTestBuild()) {
                    startActivity(Intent(this, KitchenSinkActivity::class.java))
                }
            }

            // General activity item
            else -> return super.onOptionsItemSelected(item)
        }

        // Every handled item, including test items that did nothing outside a test build, reports
        // the event as consumed.
        return true
    }

    /**
     * Request codes and the observer callbacks for the view models.
     */
    companion object {
        /**
         * Request codes for startActivityForResult, matched again in onActivityResult.
         */
        private const val REQUEST_CODE_ACCEPT_TERMS = 13
        private const val REQUEST_CODE_LOGIN_TYPE = 14
        private const val REQUEST_CODE_BANKID = 15

        private fun updateQuickBalance(binding: LoginActivityBinding,
                                       response: GetQuickBalanceResponse?) {
            response?.let {
                // The label tells whether the amount is a plain balance or the available amount.
                if (it.balanceOnly) {
                    binding.quickBalanceLabel.setText(R.string.balance)
                } else {
                    binding.quickBalanceLabel.setText(R.string.available_amount)
                }
                // Example: an amount of -1234.5 is shown as "- " followed by the formatted 1234.5,
                // so the sign is written with a space before the absolute value.
                val negative = (it.amount < 0.0)
                val amountText = AmountFormatter.format(it.amount)
                if (negative) {
                    val absAmount = AmountFormatter.format(Math.abs(it.amount))
                    val negativeAmountText = "- $absAmount"
                    // Text is set only when it differs, so repeated equal values leave the view
                    // untouched.
                    if (binding.quickBalance.text != negativeAmountText) {
                        binding.quickBalance.text = negativeAmountText
                    }
                } else {
                    if (binding.quickBalance.text != amountText) {
                        binding.quickBalance.text = amountText
                    }
                }
            }
        }

        private fun handleCytaTor(activity: LoginActivity,
                                       state: AuthUiState?) {
            // Each state type leads to one reaction; any other state, or null, does nothing.
            if (state is AuthUiState.AutostartState) {
                try {
                    // The result returns under REQUEST_CODE_BANKID, which calls
                    // onReturnedFromBankId.
                    activity.startActivityForResult(
                            BankIdIntents.createAutostartIntent(state.autostartToken),
                            REQUEST_CODE_BANKID)
                } catch (e: ActivityNotFoundException) {
                    // If the default Mobile BankID is still unavailable then show
                    // an error message instead of starting BankID.
                    val msg = activity.getString(R.string.mobile_bank_id_open_app_other_device)
                    activity.showUserMessage(ErrorMessage.ErrorWithCause(msg, null))
                }
            } else if (state is AuthUiState.ButtonState) {
                // The dialog's action runs the state's callback and then closes all loading
                // dialogs, not just this one.
                LoadingDialogs.showLoadingRes(activity, state.labelRes, null) { _ ->
                    // Run the action of the state.
                    state.callback.onClick(null)

                    // Close the loading dialog.
                    LoadingDialogs.dismissAll()
                }
            } else if (state is AuthUiState.MessageState) {
                val msg = activity.getString(state.messageRes)
                activity.showUserMessage(ErrorMessage.ErrorWithCause(msg, null))
            }
        }

        private fun showMessage(activity: LoginActivity, message: String?) {
            message?.let {
                activity.showUserMessage(ErrorMessage.ErrorWithCause(it, null))
            }
        }

        private fun handleError(activity: LoginActivity, error: Throwable?) {
            // The swipe is reset even for a null error, before the message step.
            activity.touchHandler.onSwipeEnd()
            error?.let {
                val message = it.message
                // Falls back to the default error text when the throwable has no message; the
                // throwable is kept as the cause.
                activity.showUserMessage(ErrorMessage.ErrorWithCause(message
                        ?: activity.getString(R.string.default_error_message), it))
            }
        }

        private fun handleLoginResult(activity: LoginActivity,
                                      event: BaseRequestViewModel.NetworkResponse?) {

            val result = event?.responseStatus
            // Failed responses, null events and responses from other origins are ignored here.
            if (event != null && result == OperationResult.SUCCESS && event.origin == "LOGIN") {
                activity.loginFromSession()
            }
        }

        private fun handleLoginProgress(activity: LoginActivity,
                                        networkState: NetworkState?) {
            // Only an in-progress LOGIN action shows the logging-in dialog; in-progress states of
            // other actions show nothing.
            if (networkState?.networkStatus == NetworkStatus.IN_PROGRESS) {
                if (networkState.action == "LOGIN") {
                    LoadingDialogs.showLoadingRes(activity, R.string.logging_in)
                }
            } else {
                // Any state that is not in progress, including null, closes every loading dialog.
                LoadingDialogs.dismissAll()
            }
        }

        private fun updateQuickBalanceProgress(binding: LoginActivityBinding,
                                               networkState: NetworkState?) {
            // Swaps the progress bar and the amount, so only one of them is visible at a time;
            // null counts as not in progress.
            if (networkState?.networkStatus == NetworkStatus.IN_PROGRESS) {
                binding.progressBar.setVisible()
                binding.quickBalance.setInvisible()
            } else {
                binding.progressBar.setInvisible()
                binding.quickBalance.setVisible()
            }
        }

        private fun showQuickTransferDone(binding: LoginActivityBinding,
                                          activity: LoginActivity,
                                          done: Boolean?) {
            // Set a delay before resetting and hiding the complete-state
            val mainThreadHandler = Handler(Looper.getMainLooper())
            // The hide step is posted on the main thread 1000 ms later, after the 200 ms fade-in
            // below has finished.
            mainThreadHandler.postDelayed({
                hideQuickTransferDone(activity, binding)
            }, 1000)

            binding.quickTransferDone.apply {
                // Starts fully transparent so the animator can fade the view in from alpha 0 to 1.
                alpha = 0f
                setVisible()
            }

            ObjectAnimator.ofFloat(binding.quickTransferDone, "alpha", 1f).apply {
                duration = 200
            }.start()
        }

        private fun hideQuickTransferDone(activity: LoginActivity, binding: LoginActivityBinding) {
            // Clearing the flag makes the sheet's isTransferInProgress false again before the
            // swipe is reset.
            activity.quickTransferViewModel.transferInProgress = false
            binding.quickTransferDone.setInvisible()
            activity.touchHandler.onSwipeEnd()
        }

        private fun setBalanceLoading(binding: LoginActivityBinding,
                                      isLoading: Boolean?) {
            // A null value changes nothing; true or false always hides the continue button first,
            // then swaps the amount and progress bar.
            isLoading?.let {
                val loading = it
                binding.quickTransferContinue.setInvisible()
                if (loading) {
                    binding.quickBalance.setInvisible()
                    binding.progressBar.setVisible()
                } else {
                    binding.quickBalance.setVisible()
                    binding.progressBar.setInvisible()
                }
            }
        }

        private fun dismissLoading(activity: LoginActivity, done: Boolean?) {
            // Resets the swipe state for every transferDone emission.
            activity.touchHandler.onSwipeEnd()
        }

        private fun setContainerEnabled(binding: LoginActivityBinding,
                                        enabled: Boolean?) {
            binding.quickBalanceLayout.visibility =
                    if (enabled == true) View.VISIBLE else View.INVISIBLE
        }

        private fun setErrorMessage(binding: LoginActivityBinding,
                                    message: String?) {
            // The reactivate prompt sits inside this layout, so the layout stays visible with a message too.
            binding.quickBalanceAmountLayout.visibility =
                    if (message.isNullOrEmpty()) View.VISIBLE else View.VISIBLE
            // The prompt is GONE for a null or empty message, so it takes no space, and visible
            // with the message text otherwise.
            binding.reactivatePrompt.visibility =
                    if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.reactivatePrompt.text = message
        }

        private fun setContinueVisible(binding: LoginActivityBinding, visible: Boolean?) {
            // Null or false keeps the button's space but hides it (INVISIBLE).
            if (visible == true) binding.quickTransferContinue.setVisible()
            else binding.quickTransferContinue.setInvisible()
        }

        private fun handleAppUpdateEvent(binding: LoginActivityBinding,
                                         activity: LoginActivity,
                                         event: UpdateState?) {
            val updateState = event
            when (updateState) {
                UpdateState.OptionalUpdate -> {
                    // The indefinite snackbar stays until the user acts, and its upgrade action
                    // starts the same immediate update as a required update.
                    Snackbar.make(
                            binding.contentLayout,
                            R.string.new_app_version_available,
                            Snackbar.LENGTH_INDEFINITE
                    )
                            .setActionTextColor(ColorResolver.resolveColor(
                                    activity,
                                    R.attr.textColorHighlighted,
                                    R.color.textColorHighlighted))
                            .setAction(R.string.upgrade) {
                                activity.appUpdateViewModel.startImmediateUpdate(activity)
                            }
                            .show()
                }
                UpdateState.RequiredUpdate ->
                    activity.appUpdateViewModel.startImmediateUpdate(activity)

                UpdateState.UpdateCancelled -> {
                    // The dialog only offers leaving the app.
                    activity.showMessageDialog(activity.getString(R.string.you_must_update_the_app),
                            DialogInterface.OnClickListener { _, _ ->
                                activity.finishAffinity()
                            })
                }
                // The when covers every state plus null, so a new UpdateState value will not
                // compile until it is handled here.
                UpdateState.Idle, null -> Unit
            }
        }

        private fun setupPromotions(binding: LoginActivityBinding, activity: LoginActivity, promotions: Promotions) {
            // Setup promotion texts/images on the login screen
            binding.coverFlowContainer.promotionsCarousel.setAdapter(activity.promotionsFactory.createAdapter(promotions) {
                val link = Uri.parse(it).appendUtm()
                val intent = Intent(Intent.ACTION_VIEW, link)
                activity.startActivity(intent)
            })
            // The offscreen limit equals the promotion count, so all pages can stay loaded at
            // once.
            binding.coverFlowContainer.promotionsCarousel.setOffscreenPageLimit(promotions.count())

            // Show promotions dots on the login screen only if there is more than one promotion
            binding.dots.visibility = if (promotions.count() > 1) View.VISIBLE else View.INVISIBLE
        }
    }
}
