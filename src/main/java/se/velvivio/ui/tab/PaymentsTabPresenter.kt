/*
 * Drives the payments tab. loadData checks access policies, starts asynchronous loads for
 * invoices, unsigned assignments and Swish connections, and renders the policy-based flags at
 * once. Each load subscribes on the io scheduler and delivers on the ui scheduler. There its
 * handler copies one field into the shared state and renders the whole state again, while errors
 * only go to view.showError. Every subscription goes into one CompositeDisposable that dispose()
 * clears. Click handlers either open a screen directly or first check a policy, and show a
 * not-allowed message when it is missing.
 */
package se.velvivio.ui.tab

import app.navigation.AnalyticsTracker
import app.common.StringProvider
import app.base.AppEnvironment
import app.extensions2.hasTransferPolicy
import featureconfig.UrlProvider
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.responses.MelmeVikResponse
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import app.service.AccessPolicyCache
import app.service.ServiceFacade
import subscriptions.addSubscription

class PaymentsTabPresenter(
    private val view: PaymentsTabView,
    private val serviceFacade: ServiceFacade,
    private val schedulerProvider: SchedulerProvider,
    private val accessPolicies: AccessPolicyCache,
    private val personalSettings: AppSettings,
    private val stringProvider: StringProvider,
    private val externalUrls: UrlProvider,
    analyticsHandler: AnalyticsTracker
) {

    /**
     * Each fetch hands its subscription to this container through addSubscription. clear() cancels
     * them but leaves the container usable, so loadData can run again afterwards.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Starts with empty lists and every card hidden. Each handler replaces only its own field with
     * copy(), so results that arrived earlier from other fetches are kept.
     */
    private var state = PaymentState(
        unsignedAssignments = emptyList(),
        melmeVikAssignments = emptyList(),
        icaInvoiceAssignments = emptyList(),
        showPaymentActions = false,
        showCsnCard = false,
        showSwishCard = false,
        showPaymentProductPromotionCard = false
    )

    /**
     * The fetches are only started here, and their results arrive later through the handlers, each
     * of which renders again. The render at the end of this method therefore reflects the policy
     * flags, while the lists hold their previous values (empty on the first call).
     */
    fun loadData() {
        // Without the external transfers policy none of the three list fetches run, so those lists
        // keep whatever they held before.
        if (hasExternalTransfersPolicy()) {
            fetchElectronicInvoices()
            fetchIcaInvoices()
            fetchUnsignedPolicies()
        }
        if (hasViewSwishPolicy()) {
            fetchSwish()
        }
        val hasFundsAccess = hasFundsAccess()
        val showCsnCard = CsnCardVisibility.isCsnCardVisible(accessPolicies, personalSettings)

        // showPaymentProductPromotionCard is the negation of the ACCOUNT_OVERVIEW check, so a user
        // lacking that policy sees the promotion card.
        state = state.copy(
            showPaymentActions = accessPolicies.hasTransferPolicy(),
            showCsnCard = showCsnCard,
            showPaymentProductPromotionCard = !hasFundsAccess
        )

        view.render(state)
    }

    private fun onElectronicInvoicesLoaded(response: MelmeVikResponse) {
        // Only recipient names are kept. For example, two invoices addressed to A and B become the
        // list [A, B].
        state = state.copy(melmeVikAssignments = response.electronicInvoices.map { it.recipientName })
        view.render(state)
    }

    /**
     * A failed fetch leaves the state untouched, so the view keeps the last rendered values for
     * that list.
     */
    private fun handleElectronicInvoicesError(throwable: Throwable) {
        view.showError(throwable)
    }

    private fun onIcaInvoicesLoaded(response: ICAInvoiceResponse) {
        // The ICA invoices are stored whole, unlike the electronic invoices and unsigned
        // assignments, which keep only recipient names.
        state = state.copy(icaInvoiceAssignments = response.icaInvoices)
        view.render(state)
    }

    private fun handleIcaInvoicesError(throwable: Throwable) {
        view.showError(throwable)
    }

    private fun onUnsignedAssignmentsLoaded(response: EventsResponse) {
        state = state.copy(unsignedAssignments = response.assignments.map { it.recipientName })
        view.render(state)
    }

    private fun handleUnsignedAssignmentsError(throwable: Throwable) {
        view.showError(throwable)
    }

    private fun onSwishConnectionsLoaded(response: SwishConnectionsResponse) {
        // The Swish card appears only when there are no connections. An empty list gives true,
        // while one or more connections hide the card.
        state = state.copy(showSwishCard = response.swishConnections.isEmpty())
        view.render(state)
    }

    private fun handleSwishError(throwable: Throwable) {
        view.showError(throwable)
    }

    /**
     * Cancels fetches still in flight, so no handler renders or reports an error after this call.
     */
    fun dispose() {
        disposables.clear()
    }

    fun openJointAccountLink() {
        val url = externalUrls.fetchUrl(UrlProvider.UrlKey.APPLY_JOINT_ACCOUNT)
        view.openUrl(url, stringProvider.getString(R.string.payments_joint_account_card_link_text))
    }

    /**
     * Production builds use the live card-and-account URL resource, and every other environment
     * gets the test URL.
     */
    fun openCardAndAccount() {
        val url = if (AppEnvironment.isProduction())
            stringProvider.getString(R.string.url_card_and_account)
        else
            stringProvider.getString(R.string.url_card_and_account_test)
        view.openUrl(url, stringProvider.getString(R.string.payment_product_promotion_action_text))
    }

    /**
     * The policy is checked again at click time rather than trusting the card's visibility. The
     * not-allowed title reuses add_new_transfer, as the internal transfer and wish handlers do.
     */
    fun onTransferCsnClicked() {
        val hasPolicy = accessPolicies.hasPolicy(Policy.PAYMENT_AND_TRANSFER_CSN)
        if (hasPolicy) {
            view.openCsnCard()
        } else if (!hasPolicy) {
            view.showMessage(
                stringProvider.getString(R.string.add_new_transfer),
                stringProvider.getString(R.string.feature_not_allowed_text)
            )
        }
    }

    fun onAddAccountClicked() {
        view.openAddAccount()
    }

    fun onTransactionsClicked() {
        view.openTransactions()
    }

    fun onSupportClicked() {
        view.openSupport()
    }

    /**
     * This is the same policy that gates the three list fetches in loadData.
     */
    fun onPaymentClicked() {
        val hasPolicy = accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)
        if (hasPolicy) {
            view.openExternalPayment()
        } else if (!hasPolicy) {
            view.showMessage(
                stringProvider.getString(R.string.add_new_payment),
                stringProvider.getString(R.string.feature_not_allowed_text)
            )
        }
    }

    fun onInternalTransferClicked() {
        val hasPolicy = accessPolicies.hasPolicy(Policy.INTERNAL_TRANSFERS)
        if (hasPolicy) {
            view.openInternalTransfer()
        } else if (!hasPolicy) {
            view.showMessage(
                stringProvider.getString(R.string.add_new_transfer),
                stringProvider.getString(R.string.feature_not_allowed_text)
            )
        }
    }

    fun onSavingsGoalClicked() {
        view.openSavingsGoal()
    }

    fun onWishClicked() {
        val hasPolicy = accessPolicies.hasPolicy(Policy.DIGITAL_APPLICATIONS_WISH)
        if (hasPolicy) {
            view.openWish()
        } else if (!hasPolicy) {
            view.showMessage(
                stringProvider.getString(R.string.add_new_transfer),
                stringProvider.getString(R.string.feature_not_allowed_text)
            )
        }
    }

    private fun hasExternalTransfersPolicy(): Boolean {
        return accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)
    }

    private fun hasViewSwishPolicy(): Boolean {
        return accessPolicies.hasPolicy(Policy.VIEW_SWISH)
    }

    /**
     * The method checks ACCOUNT_OVERVIEW, and loadData uses its negation to decide the promotion
     * card.
     */
    private fun hasFundsAccess(): Boolean {
        return accessPolicies.hasPolicy(Policy.ACCOUNT_OVERVIEW)
    }

    /**
     * All four fetches share this shape: the work subscribes on io, and both results and errors
     * are delivered on ui. The handlers that change state and call the view therefore run on the
     * ui scheduler.
     */
    private fun fetchElectronicInvoices() {
        disposables.addSubscription(
            serviceFacade.melmeVikStore.electronicInvoices()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onElectronicInvoicesLoaded(response) },
                    { throwable -> handleElectronicInvoicesError(throwable) }
                )
        )
    }

    private fun fetchIcaInvoices() {
        disposables.addSubscription(
            serviceFacade.invoiceStore.observeInvoice()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onIcaInvoicesLoaded(response) },
                    { throwable -> handleIcaInvoicesError(throwable) }
                )
        )
    }

    private fun fetchUnsignedPolicies() {
        disposables.addSubscription(
            serviceFacade.unsignedEvents.fetch()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onUnsignedAssignmentsLoaded(response) },
                    { throwable -> handleUnsignedAssignmentsError(throwable) }
                )
        )
    }

    private fun fetchSwish() {
        disposables.addSubscription(
            serviceFacade.swishConnectionsCache.getCurrent()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onSwishConnectionsLoaded(response) },
                    { throwable -> handleSwishError(throwable) }
                )
        )
    }
}
