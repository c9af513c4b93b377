/*
 * Builds the sign receipt screen from the sign response that BankRepository holds. When the
 * accounts allow it, it also offers a micro-savings transfer of the gap between the signed total
 * and the next whole hundred. State is loaded during construction, and accounts are then fetched
 * to decide whether a ConfirmResult.Dialog is added. User actions move microSavingsItem to NotNow,
 * Saving or Transferred, each by copying the current state. A failed transfer reloads accounts and
 * reports the error.
 */
package app.signing

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.common.ErrorNotifier
import app.common.StringProvider
import app.analytics.MicrosaveDeclineEvent
import app.analytics.MicrosavePerformEvent
import app.analytics.MicrosaveShowEvent
import org.joda.time.LocalDate
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.SaveAssignmentResponse
import se.velvivio.api.domain.responses.SignAssignmentsResponse
import app.service.BankRepository
import subscriptions.addSubscription
import kotlin.math.ceil

/**
 * Handles the screen showing the result of our sign action.
 */
class SignReceiptViewModel(private val serviceFacade: BankRepository,
    private val analyticsHandler: AnalyticsTracker, feedbackHandler: ErrorNotifier,
    private val schedulers: SchedulerProvider, private val stringProvider: StringProvider,
    private val personalSettings: AppSettings) : BaseRequestViewModel(feedbackHandler) {

    /**
     * Only this class writes the state; observers see it through viewState.
     */
    private val state = MutableLiveData<SuccessfulReceiptViewState>()

    val viewState: LiveData<SuccessfulReceiptViewState> = state



    /**
     * If getSignAssignmentsResponse yields null, state stays null and every later copy-based
     * update does nothing.
     */
    init {
        loadInitialState()
    }


    /**
     * A missing list becomes an empty list and a missing total becomes 0.0. Both flags are true
     * only when there are no sign errors.
     */
    private fun buildViewState(response: SignAssignmentsResponse) = SuccessfulReceiptViewState(
        signedAssignments = response.signedAssignmentList?.assignments ?: emptyList(),
        signedAssignmentsTotalAmount = response.signedAssignmentList?.totalAmount ?: 0.0,
        unSignedAssignments = response.unsignedAssignmentList?.assignments ?: emptyList(),
        signErrors = response.signErrors?.toList() ?: emptyList(),
        showApplyEgiro = (response.signErrors?.toList() ?: emptyList()).isEmpty(),
        showRateDialogMaybe = (response.signErrors?.toList() ?: emptyList()).isEmpty(),
        microSavingsItem = null)


    /**
     * Errors from the account load are ignored, so the micro-savings offer simply does not appear.
     */
    private fun loadAccounts(signedAssignments: List<Assignment>) {
        val subscription = serviceFacade.accountStore.accountsOnce().subscribeOn(schedulers.background())
            .observeOn(schedulers.main()).subscribe({ onAccountsLoaded(signedAssignments, it) }, { })
        disposables.addSubscription(subscription)
    }

    private fun onAccountsLoaded(signedAssignments: List<Assignment>, it: AccountsResponse) {
        // The offer needs exactly one own savings account and a single source account for all
        // signed assignments. An empty list has zero keys, so first() below always finds an
        // element.
        if ((it.accounts.ownSavingsAccounts.size == 1) && (signedAssignments
                .groupBy { it.fromAccountId }.keys.size == 1)) {
            val fromId = signedAssignments.first().fromAccountId
            // Null when the id is missing from allAccounts; its available amount then counts as 0,
            // so no offer is made.
            val fromAccount = it.accounts.allAccounts.firstOrNull { it.id == fromId }

            var total = 0.0
            signedAssignments.forEach {
                total += it.amount.toDouble()
            }
            // Difference up to the next whole hundred
            var roundedAmount = ceil(total / 100) * 100 - total

            // Example: a signed total of 230 gives ceil(2.3) * 100 - 230 = 70; a total of 300
            // gives 0. The source account needs at least 100 available.
            if ((fromAccount?.availableAmount ?: 0.0) >= 100) {
                // Defaults to true until disableMicroSavings stores false.
                if (personalSettings.getBoolean(AppSettings.SettingKey.SHOW_MICRO_SAVINGS, true)) {
                    analyticsHandler.trackEvent(MicrosaveShowEvent)
                    val toAccount = it.accounts.ownSavingsAccounts.first()

                    // A difference of 0, 50 or 100 turns rounding off and offers a fixed 25
                    // instead. For example, a total of 250 gives a difference of 50, so the dialog
                    // shows 25 with shouldDoRounding false.
                    val shouldShowDialog = roundedAmount != 0.0 && roundedAmount != 50.0
                        && roundedAmount != 100.0
                    if (!shouldShowDialog) {
                        roundedAmount = 25.0
                    }
                    // This runs on the main scheduler because of observeOn, as setValue requires.
                    state.setValue(state.getValue()?.copy(
                        microSavingsItem = ConfirmResult.Dialog(amount = roundedAmount,
                            shouldDoRounding = shouldShowDialog, toAccountName = toAccount.name,
                            toAccountId = toAccount.id, toAccountNumber = toAccount.accountNumber,
                            fromAccountName = fromAccount?.name ?: "")))
                }
            }
        }
    }

    private fun loadInitialState() {
        serviceFacade.getSignAssignmentsResponse()?.let { response ->
            state.setValue(buildViewState(response))
            loadAccounts(response.signedAssignmentList?.assignments ?: emptyList())
            analyticsHandler.trackScreen(ScreenRoute.PAY_ASSIGNMENTS_SIGN_RECEIPT)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun disableMicroSavings() {
        personalSettings.setBoolean(AppSettings.SettingKey.SHOW_MICRO_SAVINGS, false)
        analyticsHandler.trackEvent(MicrosaveDeclineEvent)
        // The stored setting stops future offers, and this screen shows a hint about enabling the
        // feature again.
        state.setValue(state.getValue()?.copy(
            microSavingsItem = ConfirmResult.NotNow(
                stringProvider.getString(R.string.micro_savings_enable_settings))))
    }

    fun transferToSavings(fromAccountId: String, toAccountId: String, toAccountNumber: String,
        toAccountName: String, amount: Double) {

        // The transfer is dated today.
        val date = LocalDate.now().toString("yyyy-MM-dd")

        val assignment = Assignment.createTransfer(null, fromAccountId, toAccountId, amount, date,
            "", stringProvider.getString(R.string.micro_savings_memo), false, toAccountNumber)

        // Saving is shown before the request completes; onTransferSaved or onTransferFailed then
        // replaces it.
        state.setValue(state.getValue()?.copy(
            microSavingsItem = ConfirmResult.Saving(
                String.format(stringProvider.getString(R.string.micro_savings_to), toAccountName),
                amount)))

        val subscription = serviceFacade.saveAssignment(assignment, true)
            .subscribeOn(schedulers.background()).observeOn(schedulers.main())
            .subscribe({ onTransferSaved(toAccountName, amount, it) }, { onTransferFailed(it) })

        disposables.addSubscription(subscription)
    }


    private fun onTransferSaved(toAccountName: String, amount: Double,
        response: SaveAssignmentResponse) {

        analyticsHandler.trackEvent(MicrosavePerformEvent)
        // The response content is not used; success alone moves the item to Transferred.
        state.setValue(state.getValue()?.copy(
            microSavingsItem = ConfirmResult.Transferred(
                stringProvider.getString(R.string.micro_savings_with_rounding),
                String.format(stringProvider.getString(R.string.micro_savings_transferred_to),
                    toAccountName), amount)))
    }

    private fun onTransferFailed(e: Throwable) {
        // Reloading accounts runs the eligibility check again, which can put the Dialog back in
        // place of Saving before the error is reported.
        state.getValue()?.let { loadAccounts(it.signedAssignments) }
        fail(e)
    }

}
