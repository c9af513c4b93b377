/*
 * Builds an AccountGroupsSource that turns the repository's account and fund depot streams into
 * grouped rows for the accounts screen. Each account response is split into own, joint and minor
 * groups, whose amounts follow the display mode read when getAccountGroups is called. Each fund
 * depot emission becomes a single Fund group. Every emission is mapped anew, and a category with
 * no entries produces no group rather than an empty one.
 */
package se.velvivio.ui.account

import io.reactivex.Flowable
import app.prefs.AmountDisplayPreferences
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.responses.AccountsResponse
import app.service.BankRepository

object AccountsInteractorFactory {
    /**
     * Creates the new interactor.
     */
    @JvmStatic
    fun createInteractor(serviceFacade: BankRepository,
                         accountDisplayOption: AmountDisplayPreferences
    ): AccountGroupsSource = object : AccountGroupsSource {
        // Groups are added in a fixed order (own, joint, minor), so an empty response gives an
        // empty list. In available mode every amount uses the available figure, including the
        // group total, and otherwise the current figure: an own account with available 90 and
        // current 100 shows 90.0 or 100.0. Group totals are taken from the response and are not
        // summed here.
        private fun mapAccountGroups(isAvailableMode: Boolean, resp: AccountsResponse): List<AccountDataGroup> {
            val accountGroups = ArrayList<AccountDataGroup>()
            // Map own accounts
            if (resp.accounts.ownAccounts.isNotEmpty()) {
                val accounts = ArrayList<AccountData>()
                resp.accounts.ownAccounts.forEach {
                    accounts.add(AccountData(it.id, it.name,
                        if (isAvailableMode) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                        AccountDataType.Own, it.accountType, it.isOverDrawn
                    ))
                }
                accountGroups.add(AccountDataGroup(
                    accounts, AccountDataType.Own, if (isAvailableMode) resp.ownAccountsTotalAvailableAmount.toDouble()
                        else resp.ownAccountsTotalCurrentAmount.toDouble()))
            }
            // Map joint accounts
            if (resp.accounts.jointAccounts.isNotEmpty()) {
                val accounts = ArrayList<AccountData>()
                resp.accounts.jointAccounts.forEach {
                    accounts.add(AccountData(it.id, it.name,
                        if (isAvailableMode) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                        AccountDataType.Joint, it.accountType, it.isOverDrawn
                    ))
                }
                accountGroups.add(AccountDataGroup(
                    accounts, AccountDataType.Joint, if (isAvailableMode) resp.jointAccountsTotalAvailableAmount.toDouble()
                        else resp.jointAccountsTotalCurrentAmount.toDouble()))
            }
            // Map minors accounts
            if (resp.accounts.minorsAccounts.isNotEmpty()) {
                val accounts = ArrayList<AccountData>()
                resp.accounts.minorsAccounts.forEach {
                    accounts.add(AccountData(it.id, it.name,
                        if (isAvailableMode) it.availableAmount.toDouble() else it.currentAmount.toDouble(),
                        AccountDataType.Minor, it.accountType, it.isOverDrawn
                    ))
                }
                accountGroups.add(AccountDataGroup(
                    accounts, AccountDataType.Minor, if (isAvailableMode) resp.minorsAccountsTotalAvailableAmount.toDouble()
                        else resp.minorsAccountsTotalCurrentAmount.toDouble()))
            }
            return accountGroups
        }

        private fun mapFundGroups(resp: FundDepotList): List<AccountDataGroup> {
            val accountGroups = ArrayList<AccountDataGroup>()
            // Map fund list
            if (resp.depots.isNotEmpty()) {
                val accounts = ArrayList<AccountData>()
                resp.depots.forEach {
                    // Fund rows pass only id, name, value and type, so no account type or
                    // overdrawn state is given for them.
                    accounts.add(AccountData(it.id, it.name, it.totalValue, AccountDataType.Fund))
                }
                // The group total is the depot list's own totalValue, not a sum of the rows.
                accountGroups.add(AccountDataGroup(accounts, AccountDataType.Fund, resp.totalValue))
            }
            return accountGroups
        }

        override fun getAccountGroups(): Flowable<List<AccountDataGroup>> {
            // The mode is read once per call, so a stream already running keeps the mode it
            // started with, and a later mode change only affects a new call.
            val isAvailableMode = accountDisplayOption.displayMode == AmountDisplayPreferences.AmountDisplayMode.AVAILABLE
            return serviceFacade.accountStore.accountsStream().map {
                mapAccountGroups(isAvailableMode, it)
            }
        }

        // Returns the fund depot groups, with at most one Fund group per emission.
        override fun getSelectedAccountGroups(): Flowable<List<AccountDataGroup>> {
            return serviceFacade.fundDepotStore.fundDepotsStream().map {
                mapFundGroups(it)
            }
        }
    }
}
