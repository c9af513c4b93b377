/*
 * Defines the closed set of row kinds the accounts list can show: headers, loading and error
 * placeholders, account rows, footers, spacers and a button. Because the class is sealed, a when
 * over these types can be exhaustive. Most kinds carry an id, while HeaderItem and ButtonItem do
 * not.
 */
package se.velvivio.ui.account

sealed class AccountsListItem {

    data class HeaderItem(val title: String, val icon: Int?) : AccountsListItem()

    data class LoadingItem(val id: String, val title: String) : AccountsListItem()

    data class ErrorItem(val id: String, val title: String) : AccountsListItem()

    /**
     * The amount arrives already formatted as text, and header and errorMessage may be null.
     */
    data class AccountRowItem(val id: String,
                       val accountId: String,
                       val header: String?,
                       val title: String,
                       val amount: String,
                       val icon: Int,
                       val errorMessage: String?) : AccountsListItem()

    data class FooterItem(val id: String, val title: String, val amount: String) : AccountsListItem()

    data class SpaceItem(val id: String, val heightInDp: Int) : AccountsListItem()

    data class ButtonItem(val title: String) : AccountsListItem()
}
