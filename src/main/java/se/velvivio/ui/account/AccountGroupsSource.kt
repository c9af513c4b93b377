package se.velvivio.ui.account

import io.reactivex.Flowable

/**
 * Provider for account groups
 */
interface AccountGroupsSource {
    /**
     * Provider of different account groups
     */
    fun getAccountGroups(): Flowable<List<AccountDataGroup>>

    /**
     * Provider of the selected account groups
     */
    fun getSelectedAccountGroups(): Flowable<List<AccountDataGroup>>
}
