/*
 * Loads the accounts and keeps a ReceiptState with a phone number and the account chosen by id,
 * shown to the view as a TextPair. selectAccount fetches on the io scheduler and handles the reply
 * on the ui scheduler, where onAccountsLoaded writes stateSubject.
 */
package app.swish.activation

import app.base.BaseViewModel
import app.schedulers.SchedulerProvider
import se.velvivio.api.domain.responses.AccountsResponse
import app.service.BankRepository
import subscriptions.addSubscription

class SelectAccountViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider
) : BaseViewModel<ReceiptState, TextPair, Unit>() {
    override fun getInitialState(): ReceiptState {
        return ReceiptState()
    }

    fun selectAccount(phoneNumber: String?, accountId: String?) {
        val getAccountsDisposable = serviceFacade.accountsService.getAccounts()
            .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .subscribe({ response ->
                onAccountsLoaded(phoneNumber, accountId, response)
            },
                { error ->
                    onAccountsError(error)
                })
        disposables.addSubscription(getAccountsDisposable)

    }


    /**
     * The second text joins account name and number, e.g. name Salary and number 1234 give
     * "Salary, 1234".
     */
    override fun transformViewState(state: ReceiptState): TextPair =
        TextPair(state.phoneNumber, "${state.account?.name}, ${state.account?.accountNumber}")


    private fun onAccountsLoaded(phoneNumber: String?, accountId: String?, response: AccountsResponse) {
        val currentState = stateSubject.value
        // If stateSubject holds no value, let yields null and the state stays null; firstOrNull
        // leaves the account null when no id matches.
        stateSubject.value = currentState?.let { state ->
            state.copy(phoneNumber,
                (response.accounts.allAccounts.firstOrNull { it.id == accountId }))
        }
    }

    // Errors while loading the accounts are ignored
    private fun onAccountsError(details: Throwable) {
    }
}
