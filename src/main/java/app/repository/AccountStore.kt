package app.repository

import app.service.BankRepository
import app.service.Option
import app.service.fromNullable
import error.BaseError
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.responses.AccountsResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class AccountStore(private val serviceFacade: BankRepository) {
    private val accountsStore =
        StoreBuilder.barcode<AccountsResponse>()
            .fetcher { key ->
                serviceFacade.apiService.getAccounts()
                    .retry { tries, t -> tries < RETRY_COUNT && t !is BaseError }
                    .map { serviceFacade.handleResponse(it) as AccountsResponse }
            }
            .open()

    fun findAccount(
        accounts: Accounts,
        accountId: String?,
    ): Account? {
        // A null id never matches, so the list is not scanned.
        accountId ?: return null
        return accounts.allAccounts.find { it.id == accountId }
    }

    /**
     * Find an account or depot by id
     */
    fun findAccountOrDepot(
        accounts: Accounts?,
        depots: FundDepotList?,
        accountId: String?,
    ): AccountNumber? {
        accountId ?: return null

        // Find the account
        accounts?.allAccounts?.forEach {
            // Accounts are checked before depots, so an id present in both resolves to the
            // account.
            if (it.id == accountId)
                return it
        }

        // Find the external depot
        try {
            // Depots are searched only when the engagement says the customer has them; a missing
            // customer or engagement counts as none.
            val hasDepots = serviceFacade.getCustomer()?.engagement?.hasDepots ?: false
            if (hasDepots) {
                depots?.depots?.forEach {
                    if (it.id == accountId)
                        return it
                }
            }
        } catch (ex: Exception) { }

        return null
    }

    /**
     * Find the account number for an account id
     */
    fun accountNumberStream(accountId: String?): Flowable<Option<AccountNumber>> {
        // A null id emits a single Absent without subscribing to the accounts stream.
        accountId ?: return Flowable.just(Option.None)

        // Runs again on every accounts emission, so the result follows account refreshes.
        return accountsStream()
            // Find the account first
            .map { findAccountById(accountId, it) }
            // If no account found, find the depot
            .flatMap { accountOpt ->
                resolveAccountNumber(accountId, accountOpt)
            }
    }

    /**
     * Returns the first account that is overdrawn.
     */
    fun findOverdrawnAccount(accounts: Accounts): AccountNumber? =
        accounts.allAccounts.find {
            it.isOverDrawn
        }

    /**
     * Find the first account with the given id.
     */
    private fun findAccountById(
        recipientAccountId: String,
        accountsResponse: AccountsResponse,
    ): Option<AccountNumber> {
        return fromNullable<AccountNumber>(
            accountsResponse.accounts.allAccounts.find { it.id == recipientAccountId }
        )
    }

    /**
     * Find the external account by id
     */
    private fun findDepotById(
        recipientAccountId: String,
        accounts: FundDepotList,
    ): Option<AccountNumber> {
        return fromNullable<AccountNumber>(
            accounts.depots.find { it.id == recipientAccountId }
        )
    }

    /**
     * Find the account number for a recipient account id
     */
    private fun resolveAccountNumber(
        accountId: String,
        accountOpt: Option<AccountNumber>,
    ): Flowable<Option<AccountNumber>> = when (accountOpt) {
        // If there is an internal account, use that
        is Option.Some -> Flowable.just(accountOpt)
        // If the engagements say we have depot
        // Fetcht he depot list and match
        is Option.None -> {
            val hasDepots = serviceFacade.getCustomer()?.engagement?.hasDepots ?: false
            // Without depots, Absent is emitted directly and the depot service is never called.
            if (hasDepots) {
                // Each accounts emission with no matching account leads to a fresh depot lookup.
                serviceFacade.fundDepotStore.fundDepots().toFlowable()
                    .map { findDepotById(accountId, it) }
            } else {
                Flowable.just(Option.None)
            }
        }
    }

    /**
     * Observable with all the accounts at the time of subscription
     */
    fun accountsOnce(): Single<AccountsResponse> =
        accountsStore.get(BarCode.empty())

    /**
     * Streaming observable for all accounts
     */
    fun accountsStream(): Flowable<AccountsResponse> =
        accountsStore.getRefreshing(BarCode.empty()).toFlowable(BackpressureStrategy.LATEST)

    /** The names the Swish screens call (BankRepository.accountsService). */
    fun getAccounts(): Single<AccountsResponse> = accountsOnce()

    fun accounts(): Single<AccountsResponse> = accountsOnce()

    fun toFlowable(): Flowable<AccountsResponse> = accountsStream()

    /**
     * Check if the id refers to an external account
     */
    fun isFundDepot(
        accounts: Accounts,
        depots: FundDepotList?,
        accountId: String?,
    ): Boolean {
        // A null id answers false rather than failing.
        accountId ?: return false
        // Depots match only when the engagement reports them, as in findAccountOrDepot.
        val accountNumber = findAccountOrDepot(accounts, depots, accountId)
        return accountNumber?.isFundDepot ?: false
    }

    fun hasActiveSavingsGoal(
        savingsGoals: List<SavingsGoal>?,
        id: String,
    ): Boolean {
        // A null list means no goals; completed goals are ignored, and any other goal for this
        // account counts.
        savingsGoals?.forEach {
            if (it.toAccountId == id && !it.isCompleted)
                return true
        }
        return false
    }

    fun ownsRecipientAccount(
        accounts: Accounts,
        assignment: Assignment,
    ): Boolean {
        // Compares account numbers, not ids.
        return accounts.allAccounts.any {
            it.accountNumber == assignment.recipientAccountNumber
        }
    }

    fun invalidate() {
        accountsStore.clear()
    }

    companion object {
        private const val RETRY_COUNT = 5
    }
}
