/*
 * Contract for fetching all selectable accounts as one list.
 */
package se.velvivio.ui.account.selectaccounts

import io.reactivex.Single

interface SelectAccountsDataSource {

    fun observeAccounts(): Single<List<Account>>
}
