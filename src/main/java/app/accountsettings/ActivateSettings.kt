/*
 * Holds the account groups, save-button text and BankID signing flag for an activation screen.
 */
package app.accountsettings

import androidx.annotation.StringRes

data class ActivateSettings(
    val accounts: List<ActivateSettingsGroup>,
    val isAccountsSelected: Boolean,
    @StringRes val saveButtonTitle: Int,
    val showBankIdSign: Boolean = true
)
