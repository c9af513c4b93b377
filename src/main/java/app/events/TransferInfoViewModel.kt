/*
 * Loads the accounts once when the ViewModel is built and turns them into rows for a transfer info
 * screen. The init block seeds state with a default TransferInfoState, fetches accounts on the io
 * scheduler and writes them back on the main scheduler. getViewState maps every state value
 * through buildItems, while load errors go out as Failure effects through getViewEffects and leave
 * state as it was. All subscriptions sit in one CompositeDisposable that onCleared clears.
 */
package app.events

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.common.StringProvider
import app.extensions.format
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import subscriptions.addSubscription

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import se.velvivio.R
import se.velvivio.api.domain.AccountType
import se.velvivio.api.domain.responses.AccountsResponse

internal class TransferInfoViewModel(
        serviceFacade: BankRepository,
        schedulers: SchedulerProvider,
        private val stringProvider: StringProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<TransferInfoState>()
    /**
     * A PublishSubject emits only to current subscribers, so an error raised before getViewEffects
     * is subscribed is not replayed.
     */
    private val viewEffects = PublishSubject.create<TransferOutcome>()

    /**
     * Transformations.map reruns transformViewState on the main thread for each new state value
     * while the LiveData has observers.
     */
    private val viewState: LiveData<TransferInfos> = Transformations.map(state, ::transformViewState)
    /**
     * BUFFER queues effects for a slow downstream instead of dropping them.
     */
    private val viewEffectsFlowable = viewEffects.toFlowable(BackpressureStrategy.BUFFER)

    init {
        // Seeding here keeps state.value non-null, which onAccountsLoaded needs: its ?.copy would
        // leave a null state unchanged.
        state.value = TransferInfoState()

        val disposable = serviceFacade.accountStore.accountsOnce()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(::onAccountsLoaded, ::onAccountsError)
        disposables.addSubscription(disposable)
    }

    private fun onAccountsLoaded(accountsResponse: AccountsResponse) {
        // Only accounts is replaced; the copy keeps every other field of the current state.
        state.value = state.value?.copy(accounts = accountsResponse.accounts.allAccounts)
    }

    private fun onAccountsError(e: Throwable) {
        viewEffects.onNext(TransferOutcome.Failure(e))
    }

    @DrawableRes
    private fun iconForAccountType(type: AccountType): Int {
        // Savings and credit accounts get their own icons; every other account type falls back to
        // the generic accounts icon.
        return when (type) {
            AccountType.SavingsAccount -> R.drawable.ic_savings
            AccountType.CreditAccount -> R.drawable.ic_credit_card_small
            else -> R.drawable.ic_accounts
        }
    }

    private fun transformViewState(transferState: TransferInfoState): TransferInfos {
        return TransferInfos(buildItems(transferState))
    }

    internal fun getViewEffects() = viewEffectsFlowable

    internal fun getViewState() = viewState

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * With no accounts the screen shows only the Empty row, steps included. Example: two accounts
     * give 8-pixel spacer, three steps, 24-pixel spacer and two account rows, seven items in all,
     * in that order.
     */
    fun buildItems(state: TransferInfoState) : List<TransferItem> {

        if (state.accounts.isEmpty()) {
            return listOf(TransferItem.Empty)
        }
        val items = mutableListOf<TransferItem>()

        val topSpacer = TransferItem.Space(8)
        items.add(topSpacer)

        val text1 = stringProvider.getString(R.string.transfer_info_step_1)
        var item = TransferItem.Step("1", text1)
        items.add(item)

        val text2 = stringProvider.getString(R.string.transfer_info_step_2)
        item = TransferItem.Step("2", text2)
        items.add(item)

        val text3 = stringProvider.getString(R.string.transfer_info_step_3)
        item = TransferItem.Step("3", text3)
        items.add(item)

        val spacer = TransferItem.Space(24)
        items.add(spacer)

        for (currentAccount in state.accounts) {
            val accountNumber = currentAccount.getAccountNumber()
            val accountName = currentAccount.getName()
            val amount = currentAccount.getCurrentAmount().format()
            val icon = iconForAccountType(currentAccount.getAccountType())
            val account:TransferItem = TransferItem.Account(accountNumber, accountName, amount, icon)
            items.add(account)
        }

        return items
    }
}
