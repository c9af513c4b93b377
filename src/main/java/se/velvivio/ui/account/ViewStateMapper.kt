/*
 * Turns an AccountsViewState into the flat list of items shown on the accounts screen, using
 * StringProvider for text and AmountFormatter for amounts. Sections are added in a fixed order
 * (Own, Joint, Minor, Fund, Custom), followed by an optional button that switches between the two
 * views. Each section is a spacer, a header, one row per account, an optional fund loading or
 * error item, and an optional footer. showSelectedAccounts decides which account map is read and
 * also affects row type labels, footer visibility and the button label.
 */
package se.velvivio.ui.account

import app.common.StringProvider
import app.extensions.AmountFormatter
import app.prefs.AmountDisplayPreferences
import se.velvivio.R
import se.velvivio.api.domain.AccountType

/**
 * Sums availableAmount over the list; an empty list gives 0.0.
 */
val List<AccountData>.totalBalance: Double
    get() = sumBalances(this)

fun AccountsViewState.toListState(stringProvider: StringProvider): AccountsListState =
    buildListState(this, stringProvider)

private fun sumBalances(accounts: List<AccountData>): Double =
    accounts.sumOf { it.availableAmount }

private fun buildListState(state: AccountsViewState, stringProvider: StringProvider): AccountsListState {
    // A type that is missing from the chosen map contributes no items at all.
    val items = buildSection(state, stringProvider, AccountDataType.Own) +
        buildSection(state, stringProvider, AccountDataType.Joint) +
        buildSection(state, stringProvider, AccountDataType.Minor) +
        buildSection(state, stringProvider, AccountDataType.Fund) +
        buildSection(state, stringProvider, AccountDataType.Custom) +
        buildSpaceButtons(state, stringProvider)
    return AccountsListState(items)
}

private fun buildSection(
    state: AccountsViewState,
    stringProvider: StringProvider,
    type: AccountDataType
): List<AccountsListItem> {
    // A missing type returns early, so that section gets no spacer, header or footer either.
    val accountData = (if (state.showSelectedAccounts) state.selectedAccounts else state.allAccounts)[type]
        ?: return emptyList()

    val items = mutableListOf<AccountsListItem>()

    items += AccountsListItem.SpaceItem(
        id = "Space ${accountData.dataType}",
        heightInDp = 4
    )

    val title = getSectionTitle(accountData.dataType, stringProvider)
    // Only the Custom section header gets the settings icon.
    val icon = if (accountData.dataType == AccountDataType.Custom) R.drawable.ic_settings else null

    items += AccountsListItem.HeaderItem(
        title = title,
        icon = icon
    )

    accountData.accounts.forEach { account ->
        items += AccountsListItem.AccountRowItem(
            id = "${accountData.dataType} ${account.id}",
            accountId = account.id,
            header = if (state.showSelectedAccounts) getAccountTypeLabel(account.dataType, stringProvider) else null,
            title = account.name,
            amount = AmountFormatter.formatAmount(account.availableAmount),
            icon = getAccountIcon(account.dataType, account.accountType),
            errorMessage = if (account.isOverDrawn == true) stringProvider.getString(R.string.account_is_overdrawn) else null
        )
    }

    // Fund status appears only in the Custom section and only when saved funds exist.
    val shouldShowFundSection = accountData.dataType == AccountDataType.Custom && state.hasSavedFunds
    if (shouldShowFundSection) {
        when {
            // Loading takes precedence over an error; loading is hidden while accounts are still
            // loading, and with neither condition nothing is added.
            state.fundsLoading && state.accountsLoading.not() -> {
                items += AccountsListItem.LoadingItem(
                    id = "Loading ${accountData.dataType}",
                    title = ""
                )
            }
            state.fundsError != null -> {
                items += AccountsListItem.ErrorItem(
                    id = "Error ${accountData.dataType}",
                    title = state.fundsError
                )
            }
        }
    }

    // && binds tighter than ||: the all-accounts view always has a footer, while the selected view
    // needs shouldShowTotal.
    if (state.shouldShowTotal && state.showSelectedAccounts || state.showSelectedAccounts.not()) {
        items += AccountsListItem.FooterItem(
            id = "Footer ${accountData.dataType}",
            title = getFooterText(accountData.dataType, stringProvider, state.accountDisplayOption),
            amount = AmountFormatter.formatAmount(accountData.totalAmount)
        )
    }

    return items
}

private fun getSectionTitle(type: AccountDataType, stringProvider: StringProvider): String {
    return when (type) {
        AccountDataType.Own -> stringProvider.getString(R.string.own_accounts)
        AccountDataType.Joint -> stringProvider.getString(R.string.joint_accounts)
        AccountDataType.Minor -> stringProvider.getString(R.string.minors_accounts)
        AccountDataType.Fund -> stringProvider.getString(R.string.funds_fund_accounts)
        else -> stringProvider.getString(R.string.chosen_accounts)
    }
}

private fun getFooterText(
    type: AccountDataType,
    stringProvider: StringProvider,
    displayMode: AmountDisplayPreferences.AmountDisplayMode?
): String {
    return when (type) {
        AccountDataType.Fund -> stringProvider.getString(R.string.funds_total_value)
        else -> if (displayMode == AmountDisplayPreferences.AmountDisplayMode.AVAILABLE) {
            stringProvider.getString(R.string.total_available_amount)
        } else {
            stringProvider.getString(R.string.total_current_amount)
        }
    }
}

private fun getAccountIcon(type: AccountDataType, accountType: AccountType?): Int {
    return when (type) {
        // Fund rows get the fund icon whatever their accountType is; a null accountType gets the
        // generic icon.
        AccountDataType.Fund -> R.drawable.ic_funds
        else -> when (accountType) {
            AccountType.SavingsAccount -> R.drawable.ic_savings
            AccountType.CreditAccount -> R.drawable.ic_credit_card_small
            else -> R.drawable.ic_accounts
        }
    }
}

private fun getAccountTypeLabel(type: AccountDataType, stringProvider: StringProvider): String? {
    // Every AccountDataType value is listed without an else branch, so adding a value makes this
    // when fail to compile until it is handled.
    return when (type) {
        AccountDataType.Own -> stringProvider.getString(R.string.own_account)
        AccountDataType.Joint -> stringProvider.getString(R.string.joint_account)
        AccountDataType.Minor -> stringProvider.getString(R.string.minors_account)
        AccountDataType.Custom -> null
        AccountDataType.Fund -> stringProvider.getString(R.string.funds_fund_accounts)
    }
}

private fun buildSpaceButtons(state: AccountsViewState, stringProvider: StringProvider): List<AccountsListItem> {
    // The toggle button appears only when some accounts are selected, and its label offers the
    // view that is not currently shown.
    if (state.selectedAccounts.isEmpty()) return emptyList()

    return if (state.showSelectedAccounts) {
        listOf(
            AccountsListItem.SpaceItem(
                id = "Space buttons",
                heightInDp = 20
            ),
            AccountsListItem.ButtonItem(
                title = stringProvider.getString(R.string.show_all_accounts)
            )
        )
    } else {
        listOf(
            AccountsListItem.SpaceItem(
                id = "Space buttons",
                heightInDp = 20
            ),
            AccountsListItem.ButtonItem(
                title = stringProvider.getString(R.string.show_chosen_accounts)
            )
        )
    }
}
