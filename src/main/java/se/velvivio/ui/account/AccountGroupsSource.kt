package se.velvivio.ui.account

import io.reactivex.Flowable

/**
 * Provider for account groups
 */
interface AccountGroupsSource {
    /**
     * Provider of different account groups
     */
    val accountGroups: Flowable<List<AccountDataGroup>>

    /**
     * Provider of the selected account groups
     */
    val selectedAccountGroups: Flowable<List<AccountDataGroup>>
}
