package se.velvivio.ui.account

import t7.g_2

/**
 * Provider for account groups
 */
interface AccountGroupsSource {
    /**
     * Provider of different account groups
     */
    val accountGroups: g_2<List<AccountDataGroup>>

    /**
     * Provider of the selected account groups
     */
    val selectedAccountGroups: g_2<List<AccountDataGroup>>
}
