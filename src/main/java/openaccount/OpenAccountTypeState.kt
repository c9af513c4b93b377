/*
 * Holds the state of account-type selection: master data, the user's picks as AccountChoice
 * values, the typed name, field errors and a loading flag.
 */
package openaccount

import se.velvivio.api.domain.AccountChoice
import se.velvivio.api.domain.BankAccountMasterData
import se.velvivio.api.domain.SavingsAccountMasterData
import se.velvivio.ui.account.openaccount.OpenAccountField
import se.velvivio.ui.account.openaccount.OpenAccountType

/**
 * Master data and loading are vals, but the other fields are vars, so mutating one in place
 * changes this data class's equals and hashCode.
 */
data class OpenAccountTypeState(
    val savingsAccountMasterData: SavingsAccountMasterData? = null,
    val bankAccountMasterData: BankAccountMasterData? = null,
    var errors: List<OpenAccountField>? = null,
    var accountType: OpenAccountType? = null,
    var name: String? = null,
    var purpose: AccountChoice? = null,
    var horizon: AccountChoice? = null,
    var frequency: AccountChoice? = null,
    var moneyOrigin: AccountChoice? = null,
    var expectedAmount: AccountChoice? = null,
    val loading: Boolean = false
)
