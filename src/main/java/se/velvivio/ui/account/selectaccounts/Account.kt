/*
 * A selectable account or fund depot, with its shown amount and category.
 */
package se.velvivio.ui.account.selectaccounts

import se.velvivio.api.domain.ActiveAccountType

data class Account(
    val id: String,
    val name: String,
    val availableAmount: Double,
    val type: SelectableAccountType,
    val activeAccountType: ActiveAccountType?
)
