package se.velvivio.ui.account.selectaccounts

import t7.q_2

interface SelectAccountsDataSource {

    fun observeAccounts(): q_2<List<Account>>
}
