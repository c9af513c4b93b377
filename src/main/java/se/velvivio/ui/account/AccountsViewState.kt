/*
 * Holds the accounts screen's state as one immutable value: loading flags, a fund error message,
 * account groups keyed by type for all and for selected accounts, and display choices. Every field
 * has a default, so the no-argument instance is an empty, not-loading state.
 */
package se.velvivio.ui.account

import app.prefs.AmountDisplayPreferences.AmountDisplayMode

data class AccountsViewState(
    val accountsLoading: Boolean = false,
    val fundsLoading: Boolean = false,
    val fundsError: String? = null,
    val hasSavedFunds: Boolean = false,
    val allAccounts: Map<AccountDataType, AccountDataGroup> = mapOf(),
    val selectedAccounts: Map<AccountDataType, AccountDataGroup> = mapOf(),
    val showSelectedAccounts: Boolean = true,
    val shouldShowTotal: Boolean = false,
    val accountDisplayOption: AmountDisplayMode? = null
) {
    /**
     * Writes every field in declaration order, labelled with the shorter name State.
     */
    override fun toString(): String =
        "State(accountsLoading=$accountsLoading, fundsLoading=$fundsLoading, fundsError=$fundsError" +
            ", hasSavedFunds=$hasSavedFunds, allAccounts=$allAccounts, selectedAccounts=$selectedAccounts" +
            ", showSelectedAccounts=$showSelectedAccounts, shouldShowTotal=$shouldShowTotal" +
            ", accountDisplayOption=$accountDisplayOption)"
}
