/*
 * Drives a payment bundle screen with a quick donation section. One PaymentBundleState is replaced
 * by a copy in each callback and pushed to the view through showPaymentBundle; loadUnsignedEvents
 * fills it and then starts a continuous account stream that updates the donation section. The
 * donate buttons only ask for confirmation, while transfer either saves an assignment directly or
 * falls back to a prefilled payment dialog. Rx work runs on the io scheduler, results come back on
 * main, and every subscription sits in one CompositeDisposable.
 */
package app.payment

import app.analytics.BundleSignEvent
import app.common.Campaign
import app.common.StringProvider
import app.extensions.findDefaultAccountForPayments
import app.extensions.format
import app.extensions.toOptionalPair
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.Option
import app.service.getOrNull
import app.service.isSome
import subscriptions.addSubscription

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.api.domain.responses.SaveAssignmentResponse

/**
 * Maps an optional account to its id, keeping None as None.
 */
private class AccountIdMapper : Function<Option<Account>, Option<String>> {
    override fun apply(t: Option<Account>): Option<String> = when (t) {
        is Option.Some -> Option.Some(t.value.id)
        Option.None -> Option.None
    }
}

internal class AssignmentPresenter(
    private val viewContract: DonationPaymentView,
    private val serviceFacade: BankRepository,
    private val schedulerProvider: SchedulerProvider,
    private val charityHelper: Campaign,
    private val stringProvider: StringProvider,
    private val personalSettings: AppSettings,
    private val analyticsHandler: AnalyticsTracker
) {

    private val disposables = CompositeDisposable()
    /**
     * Initial state: no assignments, zero total, all three donation flags false and an empty
     * string.
     */
    private var state = PaymentBundleState(
        emptyList(),
        0.0,
        DonationQuickPaymentViewData(false, false, false, "")
    )
    /**
     * Only shows a confirmation for a fixed amount; nothing is saved here.
     */
    fun donate50() = showDonationConfirm(50.0)

    fun donate100() = showDonationConfirm(100.0)

    fun donate200() = showDonationConfirm(200.0)

    fun showDonationPayment() {
        // onErrorReturn turns a failed lookup into Some with an empty-string id, so the dialog
        // still opens and onDefaultAccountIdError does not see lookup errors.
        val disposable = serviceFacade.accountStore.accountsOnce().findDefaultAccountForPayments(personalSettings)
                .map(AccountIdMapper())
                .onErrorReturn { Option.Some("") }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnSubscribe { showLoading() }
                .subscribe({
                    onDefaultAccountIdLoaded(it)
                }, {
                    onDefaultAccountIdError(it)
                })

        disposables.addSubscription(disposable)
    }

    fun transfer(amount: Double) {
        val defaultAccount = serviceFacade.accountStore.accountsOnce().findDefaultAccountForPayments(personalSettings)
        // zip waits for both lookups; if either fails, the error goes to handleTransferError and
        // nothing is saved.
        val recipientMaybe = findOrCreateRecipientForAccountNumber(serviceFacade, stringProvider.getString(R.string.rosa_bandet_account_number), Recipient.Type.PaymentBg)
        val disposable = Single.zip(defaultAccount, recipientMaybe, BiFunction { account: Option<Account>, recipient: Option<Recipient> ->
            account to recipient
        }).flatMapMaybe { pair ->
            val safePair = pair.first to pair.second
            val maybePair = safePair.toOptionalPair()
            // When toOptionalPair yields a pair, the assignment is saved with no dialog. A null
            // result takes the dialog branch, whose action touches the view, so it is moved to the
            // main scheduler although the outer chain runs on io.
            maybePair?.let { saveDonationAssignment(serviceFacade, amount, it.first, it.second, stringProvider).toMaybe() }
                ?: run {
                    // Prefills the dialog with the default account id when one exists, otherwise
                    // null.
                    // An empty Maybe completes without calling the success handler, so
                    // hideSavingOnSuccess does not run on this path.
                    Maybe.fromAction<SaveAssignmentResponse> { showTransferDialog(pair.first.getOrNull()?.id, amount) }
                            .subscribeOn(schedulerProvider.main())
                }
        }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnSubscribe { showSaving() }
                .subscribe({
                    // A saved assignment only leads back; no result is shown.
                    hideSavingOnSuccess(it)
                }, {
                    handleTransferError(it)
                })

        disposables.addSubscription(disposable)
    }

    fun dispose() {
        // CompositeDisposable disposes anything added after dispose, so no later call on this
        // presenter can start work.
        disposables.dispose()
    }

    fun loadUnsignedEvents() {
        val disposable = serviceFacade.unsignedEvents()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({
                    onUnsignedEventsLoaded(it)
                }, {
                    onUnsignedEventsError(it)
                })

        disposables.addSubscription(disposable)
    }

    /**
     * isActive is read after markShown, so the flag shown reflects whatever markShown changed.
     */
    fun resetCharity() {
        charityHelper.markShown()
        val vm = state.donationQuickPaymentViewData.copy(showDonationQuickPayment = charityHelper.isActive())
        state = state.copy(donationQuickPaymentViewData = vm)
        viewContract.showPaymentBundle(state)
    }

    fun countAssignmentTypes() {
        // Counts come from the last loaded assignments. Before loadUnsignedEvents succeeds both
        // are 0; with two payments and one transfer the event carries 2 and 1.
        val paymentCount = state.unsignedAssignments.count { it.getType() == AssignmentType.Payment }
        val transferCount = state.unsignedAssignments.count { it.getType() == AssignmentType.Transfer }
        analyticsHandler.track(BundleSignEvent(paymentCount, transferCount))
    }

    private fun onUnsignedEventsLoaded(it: EventsResponse) {
        // Replaces the assignments and total but keeps the donation section as it was.
        state = state.copy(unsignedAssignments = it.assignments, totalAmount = it.totalAmount)
        viewContract.showPaymentBundle(state)
        // The account stream starts only after the bundle has been shown once, so the donation
        // section updates an already rendered state.
        observeAccounts()
    }

    private fun onUnsignedEventsError(it: Throwable) {
        viewContract.showFailure(it)
    }

    private fun observeAccounts() {
        val disposable = serviceFacade.accountStore.accountsStream().toObservable().findDefaultAccountForPayments(personalSettings)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({
                    onAccountSelected(it)
                }, {
                    // Errors end the account stream silently, and the donation section keeps its
                    // last values.
                    ignoreError(it)
                })
        disposables.addSubscription(disposable)
    }

    private fun onAccountSelected(it: Option<Account>) {
        // With no default account, both the selected-account row and the change button are hidden.
        val vm = state.donationQuickPaymentViewData.copy(
                showDonationQuickPayment = charityHelper.isActive(),
                showSelectedPaymentAccount = it.isSome(),
                showChangeDefaultAccountButton = it.isSome(),
                selectedPaymentAccount = formatWithdrawnFrom(it, stringProvider)
        )
        state = state.copy(donationQuickPaymentViewData = vm)
        viewContract.showPaymentBundle(state)
    }

    private fun ignoreError(it: Throwable) = Unit

    private fun showLoading() {
        viewContract.showMessage(stringProvider.getString(R.string.loading))
    }

    private fun onDefaultAccountIdLoaded(it: Option<String>) {
        viewContract.navigateBack()
        // The amount here is always 50.0, whatever amount the caller had in mind.
        showTransferDialog(it.getOrNull(), 50.0)
    }

    private fun onDefaultAccountIdError(e: Throwable) {
        // Unlike handleTransferError, this leaves without showing the failure.
        viewContract.navigateBack()
    }

    private fun showSaving() {
        viewContract.showMessage(stringProvider.getString(R.string.saving))
    }

    private fun hideSavingOnSuccess(it: SaveAssignmentResponse) {
        viewContract.navigateBack()
    }

    private fun handleTransferError(e: Throwable) {
        viewContract.navigateBack()
        viewContract.showFailure(e)
    }

    /**
     * Only the source account id and the amount vary; recipient, message, reference type and the
     * other texts always come from fixed string resources.
     */
    private fun showTransferDialog(withdrawFromAccountId: String?, amount: Double) {
        val paymentAccount = stringProvider.getString(R.string.rosa_bandet_account_number)
        val paymentRecipientType = RecipientType.PaymentBg
        val referenceType = ReferenceType.Message
        val message = stringProvider.getString(R.string.rosa_bandet_message)
        val type = stringProvider.getString(R.string.rosa_bandet_payment_type)
        val date = stringProvider.getString(R.string.rosa_bandet_memo)
        viewContract.showPaymentAssignment(withdrawFromAccountId, paymentAccount, paymentRecipientType, message, referenceType, date, type, amount)
    }


    private fun showDonationConfirm(amount: Double) {
        // The amount is formatted first and then put into the template, for example 100.0 for
        // donate100.
        val text = String.format(stringProvider.getString(R.string.confirm_donation_text), amount.format())
        val positive = stringProvider.getString(R.string.yes)
        val negative = stringProvider.getString(R.string.no)
        viewContract.showTransferConfirmation(text, positive, negative, amount)
    }
}
