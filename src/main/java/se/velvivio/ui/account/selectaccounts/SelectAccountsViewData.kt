/*
 * Row types for the account selection list, each rendered by SelectAccountGroupModel.
 */
package se.velvivio.ui.account.selectaccounts

sealed class SelectAccountsViewData {
    data class Header(val title: String) : SelectAccountsViewData()
    /**
     * Only id, title and icon reach the card model; accountId is carried but not used there.
     */
    data class Account(val id: String, val accountId: String, val title: String, val icon: Int) : SelectAccountsViewData()
    data class Toggle(val title: String, val isChecked: Boolean, val isEnabled: Boolean) : SelectAccountsViewData()
    data class Total(val title: String, val isChecked: Boolean, val description: String, val isEnabled: Boolean) : SelectAccountsViewData()
    data class Space(val id: String, val heightInDp: Int) : SelectAccountsViewData()
    data class Divider(val id: String) : SelectAccountsViewData()
    /**
     * The title may be null and is passed as is to the drop model.
     */
    data class DropZone(val id: String, val title: String?) : SelectAccountsViewData()
}
