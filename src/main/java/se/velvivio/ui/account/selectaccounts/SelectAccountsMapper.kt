package se.velvivio.ui.account.selectaccounts

import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.ActiveAccountType

/**
 * The toggle comes first. When it is on, the chosen accounts follow under their header (a drop
 * zone when none is chosen), then the total switch and the divider; the other accounts come last.
 */
internal fun State.toViewState(stringProvider: StringProvider): SelectAccountsLoadState {
    if (isLoading) return SelectAccountsLoadState.Loading
    val chosen = selectedAccounts.orEmpty()
    val items = mutableListOf<SelectAccountsViewData>(
        SelectAccountsViewData.Toggle(stringProvider.getString(R.string.show_chosen_accounts), isEnabled, true)
    )
    if (isEnabled) {
        items += SelectAccountsViewData.Header(stringProvider.getString(R.string.chosen_accounts))
        items += chosen.map { it.toViewData("chosen") }
        if (chosen.isEmpty()) items += SelectAccountsViewData.DropZone("dropZone", stringProvider.getString(R.string.chosen_accounts_sub_title))
        items += SelectAccountsViewData.Total(stringProvider.getString(R.string.total_available_amount), shouldShowTotal, "", chosen.size > 1)
        items += SelectAccountsViewData.Divider("divider")
    }
    items += SelectAccountsViewData.Space("space", 8)
    items += accounts.orEmpty().map { it.toViewData("account") }
    return SelectAccountsLoadState.Loaded(items)
}

private fun Account.toViewData(prefix: String) = SelectAccountsViewData.Account(
    "$prefix $id", id, name,
    when {
        type == SelectableAccountType.Fund -> R.drawable.ic_funds
        activeAccountType == ActiveAccountType.ICA_SAVINGS_ACCOUNT -> R.drawable.ic_savings
        else -> R.drawable.ic_accounts
    }
)

/**
 * Puts the dragged account among the chosen ones at the place of the row it was dropped on, or last
 * when that row is no chosen account.
 */
internal fun reorderAccounts(
    state: State,
    target: SelectAccountsViewData,
    chosenAccount: Account?,
    otherAccount: Account?,
    dividerPosition: Int
): State {
    val dragged = chosenAccount ?: otherAccount ?: return state
    val chosen = state.selectedAccounts.orEmpty().toMutableList()
    val index = chosen.indexOfFirst { it.id == (target as? SelectAccountsViewData.Account)?.accountId }
    chosen.remove(dragged)
    chosen.add(if (index in 0..chosen.size) index else chosen.size, dragged)
    return state.copy(accounts = state.accounts?.minus(dragged), selectedAccounts = chosen)
}

/**
 * Takes a chosen account back among the other accounts, at the place of the row it was dropped on.
 */
internal fun moveSelectedAccount(state: State, chosenAccount: Account?, target: SelectAccountsViewData): State {
    val dragged = chosenAccount ?: return state
    val others = state.accounts.orEmpty().toMutableList()
    val index = others.indexOfFirst { it.id == (target as? SelectAccountsViewData.Account)?.accountId }
    others.add(if (index >= 0) index else others.size, dragged)
    return state.copy(accounts = others, selectedAccounts = state.selectedAccounts?.minus(dragged))
}
