/*
 * Loads the accounts, and optionally the fund depots, from the repository and publishes them
 * through two LiveData fields. loadAccounts starts the accounts request and, under one condition,
 * a separate depots request. Both requests run on the io scheduler and deliver on the main thread.
 * Results are written there by casting the public LiveData back to MutableLiveData, which is why
 * setValue is safe to call. Subscriptions go into the inherited disposables, and an error from
 * either request is passed to the inherited fail.
 */
package app.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.service.BankRepository
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.FundDepot
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.responses.AccountsResponse

class AccountsViewModel(private val serviceFacade: BankRepository) : BaseRequestViewModel() {
    /**
     * Loaded accounts.
     */
    val accounts: LiveData<Collection<Account>> =
        MutableLiveData<Collection<Account>>()

    /**
     * Loaded fund depots.
     */
    val fundDepots: LiveData<Collection<FundDepot>> = MutableLiveData<Collection<FundDepot>>()

    fun loadAccounts(avf: AccountValidFor?, includeFundDepots: Boolean) {
        fetchAccounts(avf)

        // Depots are fetched only for TransferFrom; any other filter, or null, skips them even
        // when includeFundDepots is true.
        if (includeFundDepots && avf == AccountValidFor.TransferFrom)
            fetchFundDepots()
    }

    private fun fetchAccounts(avf: AccountValidFor?) {
        // The avf argument is captured here so the filter is applied when the response arrives.
        disposables.add(serviceFacade.accountStore.getAccounts()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response: AccountsResponse ->
                handleAccountsResponse(avf, response)
            }, { throwable ->
                handleAccountsError(
                    throwable
                )
            }))
    }

    private fun handleAccountsResponse(avf: AccountValidFor?, accountsResponse: AccountsResponse) {
        var accounts = accountsResponse.accounts.allAccounts

        // A null filter publishes every account unfiltered; otherwise only accounts whose
        // isValidFor(avf) holds are kept.
        if (avf != null)
            accounts = accounts.filter {
                it.isValidFor(avf)
            }

        (this.accounts as MutableLiveData<Collection<Account>>).setValue(accounts)
    }

    private fun handleAccountsError(throwable: Throwable) {
        fail(throwable)
    }

    private fun fetchFundDepots() {
        disposables.add(serviceFacade.fundDepotStore.fundDepots()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ data: FundDepotList -> handleFundDepotsResponse(data) },
                { throwable ->
                    handleFundDepotsError(
                        throwable
                    )
                }))
    }

    private fun handleFundDepotsResponse(data: FundDepotList) {
        (fundDepots as MutableLiveData<Collection<FundDepot>>).setValue(data.depots)
    }

    private fun handleFundDepotsError(throwable: Throwable) {
        fail(throwable)
    }
}
