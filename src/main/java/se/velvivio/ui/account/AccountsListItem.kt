package se.velvivio.ui.account

/**
 * Rows of the accounts list. Header and Button carry no id; every other row carries one.
 */
sealed class AccountsListItem {

    data class Header(val title: String, val icon: Int?) : AccountsListItem()

    data class Loading(val id: String, val title: String) : AccountsListItem()

    data class Error(val id: String, val title: String) : AccountsListItem()

    data class Account(val id: String,
                       val accountId: String,
                       val header: String?,
                       val title: String,
                       val amount: String,
                       val icon: Int,
                       val errorMessage: String?) : AccountsListItem()

    data class Footer(val id: String, val title: String, val amount: String) : AccountsListItem()

    data class Space(val id: String, val heightInDp: Int) : AccountsListItem()

    data class Button(val title: String) : AccountsListItem()
}
