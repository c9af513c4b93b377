/*
 * Builds the SelectAccountsDataSource from a BankRepository and the amount display preference.
 * Each observeAccounts call reads the display mode and asks the repository for bank accounts and
 * fund depots. It maps both into Account items and zips them into one list. The result is ordered
 * own, joint and minor accounts, then funds.
 */
package se.velvivio.ui.account.selectaccounts

import app.prefs.AmountDisplayPreferences
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.responses.AccountsResponse
import app.service.BankRepository
import io.reactivex.Single

object SelectAccountsDataSourceProvider {
/**
 * Provides an implementation of the data source related to accounts
 */
fun create(
    serviceFacade: BankRepository,
    accountDisplayOption: AmountDisplayPreferences
): SelectAccountsDataSource {

    return object : SelectAccountsDataSource {

        /**
         * All three account groups map the same way; only the type differs. When
         * showAvailableAmount is false, the current amount is used instead, so available 900 with
         * current 1000 gives 1000.0.
         */
        private fun toAccountItems(showAvailableAmount: Boolean, response: AccountsResponse): List<Account> {
            val ownAccounts = response.accounts.ownAccounts.map {
                Account(
                    id = it.id,
                    name = it.name,
                    availableAmount = if (showAvailableAmount) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                    type = SelectableAccountType.Own,
                    activeAccountType = it.activeAccountType
                )
            }
            val jointAccounts = response.accounts.jointAccounts.map {
                Account(
                    id = it.id,
                    name = it.name,
                    availableAmount = if (showAvailableAmount) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                    type = SelectableAccountType.Joint,
                    activeAccountType = it.activeAccountType
                )
            }
            val minorAccounts = response.accounts.minorsAccounts.map {
                Account(
                    id = it.id,
                    name = it.name,
                    availableAmount = if (showAvailableAmount) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                    type = SelectableAccountType.Minor,
                    activeAccountType = it.activeAccountType
                )
            }
            return ownAccounts + jointAccounts + minorAccounts
        }

        /**
         * Fund depots always use totalValue, whatever the display mode, and carry no active
         * account type.
         */
        private fun toFundItems(response: FundDepotList): List<Account> {
            return response.depots.map {
                Account(
                    id = it.id,
                    name = it.name,
                    availableAmount = it.totalValue,
                    type = SelectableAccountType.Fund,
                    activeAccountType = null
                )
            }
        }

        private fun combine(accounts: List<Account>, funds: List<Account>): List<Account> {
            return accounts + funds
        }

        override fun observeAccounts(): Single<List<Account>> {
            // Read on each call, so a changed preference takes effect the next time accounts are
            // observed.
            val showAvailableAmount = accountDisplayOption.displayMode == AmountDisplayPreferences.AmountDisplayMode.AVAILABLE
            val accountsObservable = serviceFacade.accountStore.accountsOnce().map { toAccountItems(showAvailableAmount, it) }
            val fundsObservable = serviceFacade.fundDepotStore.fundDepots().map { toFundItems(it) }
            // Zip emits only after both sources succeed and fails if either one fails, so the
            // caller never gets a partial list.
            return Single.zip(accountsObservable, fundsObservable) { accounts, funds -> combine(accounts, funds) }
        }
    }
}
}
