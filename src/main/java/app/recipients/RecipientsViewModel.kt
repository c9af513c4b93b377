/*
 * Drives the recipients screen from three interactor sources into one RecipientsState held in a
 * MutableLiveData, which viewState maps for the view. loadRecipients records the list type and
 * loads budget groups; for transfer types it also loads accounts, and funds if the VIEW_FUNDS
 * policy is held. Each load sets its loading flag when subscribed and writes its result on the
 * main scheduler by copying the current state. Recipient and account failures go out as one-shot
 * view effects, while a funds failure stays in state for reloadFunds to retry. Routes go out after
 * successful loads and on selection, and onCleared disposes all subscriptions.
 */
package app.recipients

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import subscriptions.addSubscription
import app.extensions.resolveErrorMessageWithProvider
import app.schedulers.SchedulerProvider
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Subscription
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.ui.recipient.AccountOwnerType
import se.velvivio.ui.recipient.PaymentMethodType
import se.velvivio.ui.recipient.RecipientsListType
import app.service.AccessPolicyCache
import app.common.StringProvider

internal class RecipientsViewModel(
    private val interactor: RecipientDataSource,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val accessPolicies: AccessPolicyCache
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Seeded with a default RecipientsState, so reads before any load see empty lists and cleared loading
     * flags.
     */
    private val stateHolder: Lazy<MutableLiveData<RecipientsState>> = lazy {
        MutableLiveData<RecipientsState>()
            .apply { value = RecipientsState() }
    }
    private val viewEffectsSubject = PublishSubject.create<RecipientsViewEffects>()
    /**
     * PublishSubject drops events sent while nobody subscribes, and LATEST keeps only the newest
     * one for a slow subscriber.
     */
    val viewEffects: Flowable<RecipientsViewEffects> = viewEffectsSubject.toFlowable(BackpressureStrategy.LATEST)
    private val routesSubject = PublishSubject.create<RecipientEffect>()
    val routes: Flowable<RecipientEffect> = routesSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The first call creates the LiveData, and the viewState initializer makes that call during
     * construction.
     */
    private fun getState(): MutableLiveData<RecipientsState> = stateHolder.value

    /**
     * Every state write is converted through toViewState, so the view only ever sees the derived
     * view state.
     */
    val viewState: LiveData<RecipientsViewState> =
        Transformations.map(getState()) { it.toViewState(stringProvider) }

    fun setSearchString(searchString: String) {
        // Posting to the main looper lets this run off the main thread. The new state is applied
        // on a later main-thread pass, not immediately.
        Handler(Looper.getMainLooper()).post {
            // The copy reads the state when the posted block runs, so results that land in between
            // are kept.
            getState().value = getState().getNonNullValue().copy(searchString = searchString)
        }
    }

    fun loadRecipients(recipientsForType: RecipientsListType) {
        // The list type is stored first, so onRecipientSelected reads it even before any load
        // finishes.
        getState().value = getState().getNonNullValue().copy(recipientsForType = recipientsForType)

        disposables.addSubscription(
            interactor.budgetGroupsSource()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe(::onRecipientsRequested)
                .subscribe({ recipients -> onRecipientsLoaded(recipientsForType, recipients) },
                    ::onRecipientsError)
        )
        // Other list types never load accounts or funds, so those maps stay empty and their flags
        // stay false.
        if (recipientsForType == RecipientsListType.TRANSFER
            || recipientsForType == RecipientsListType.TRANSFER_FROM_FUND
        ) {
            disposables.addSubscription(
                interactor.accountsSource()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnSubscribe(::onAccountsRequested)
                    .subscribe(::onAccountsLoaded, ::onAccountsError)
            )

            // Without VIEW_FUNDS, funds stays empty and fundsLoading stays false, which
            // emitRoutesIfEmpty treats as loaded and empty.
            if (accessPolicies.hasPolicy(Policy.VIEW_FUNDS)) {
                loadFunds()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing cancels loads still in flight, so their handlers cannot write into a cleared
        // ViewModel.
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription to the same disposables and leaves an earlier funds load
     * running.
     */
    fun reloadFunds() {
        loadFunds()
    }

    private fun loadFunds() {
        disposables.addSubscription(
            interactor.fundDepotsSource()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe(::onFundsRequested)
                .subscribe(::onFundsLoaded, ::onFundsError)
        )
    }

    private fun onRecipientsRequested(subscription: Subscription) {
        getState().value = getState().getNonNullValue().copy(recipientsLoading = true)
    }

    private fun onRecipientsLoaded(
        recipientsForType: RecipientsListType,
        recipients: List<RecipientEntry>
    ) {
        getState().value = getState().getNonNullValue().copy(
            recipientsLoading = false,
            recipients = recipients.filterByType(recipientsForType)
        )
        emitRoutesIfEmpty()
    }

    private fun onRecipientsError(throwable: Throwable) {
        val message = throwable.resolveErrorMessageWithProvider(stringProvider)
        // The error is a one-shot effect, and the recipients list keeps whatever it held before.
        viewEffectsSubject.onNext(RecipientsViewEffects.ShowErrorMessage(message))
        getState().value = getState().getNonNullValue().copy(recipientsLoading = false)
    }

    private fun onAccountsRequested(disposable: Disposable) {
        getState().value = getState().getNonNullValue().copy(accountsLoading = true)
    }

    private fun onAccountsLoaded(accounts: Map<AccountOwnerType, List<RecipientEntry>>) {
        getState().value = getState().getNonNullValue().copy(
            accountsLoading = false,
            accounts = accounts
        )
        emitRoutesIfEmpty()
    }

    private fun onAccountsError(throwable: Throwable) {
        val message = throwable.resolveErrorMessageWithProvider(stringProvider)
        viewEffectsSubject.onNext(RecipientsViewEffects.ShowErrorMessage(message))
        getState().value = getState().getNonNullValue().copy(accountsLoading = false)
    }

    private fun onFundsRequested(disposable: Disposable) {
        getState().value = getState().getNonNullValue().copy(fundsLoading = true)
    }

    private fun onFundsLoaded(funds: Map<AccountOwnerType, List<RecipientEntry>>) {
        getState().value = getState().getNonNullValue().copy(
            fundsLoading = false,
            funds = funds,
            fundsError = RecipientsState().fundsError
        )
        emitRoutesIfEmpty()
    }

    private fun onFundsError(throwable: Throwable) {
        // The funds failure stays in state for the view, and this handler does not run the empty
        // check.
        getState().value = getState().getNonNullValue().copy(
            fundsLoading = false,
            fundsError = stringProvider.getString(R.string.funds_depots_error_loading)
        )
    }

    /**
     * Only the success handlers call this, so a failed load alone never leads to Dismiss.
     */
    private fun emitRoutesIfEmpty() {
        val state = getState().getNonNullValue()

        // All three flags must be false and all three collections empty. In TRANSFER mode,
        // recipients arriving empty while accounts still load gives no Dismiss, but a later empty
        // accounts result then passes the check.
        if (!state.fundsLoading
            && !state.recipientsLoading
            && !state.accountsLoading
            && state.recipients.isEmpty()
            && state.funds.isEmpty()
            && state.accounts.isEmpty()
            && accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
            routesSubject.onNext(RecipientEffect.Dismiss)
        }
    }

    fun onRecipientSelected(recipientId: String) {
        // NOT_SET means the screen browses recipients instead of picking one for a caller.
        val viewType = getState().getNonNullValue().recipientsForType

        if (viewType != RecipientsListType.NOT_SET) {
            // When a list type is set, the chosen id is returned as the result.
            routesSubject.onNext(RecipientEffect.FinishWithResult(recipientId))
        } else {
            // recipientId must be among the loaded, filtered recipients, because first throws
            // NoSuchElementException otherwise.
            val item = getState().getNonNullValue()
                .recipients
                .first { it.id == recipientId }
            routesSubject.onNext(
                RecipientEffect.ShowDetails(
                    recipientId,
                    item.type == PaymentMethodType.TRANSFER
                )
            )
        }
    }
}
