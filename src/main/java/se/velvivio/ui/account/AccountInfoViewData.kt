/*
 * Carries the text for one account info card: each row pairs an Int title with a preformatted
 * String value, and the credit, balance and outstanding rows add flags saying whether each is
 * shown.
 */
package se.velvivio.ui.account

data class AccountInfoViewData(
    val accountNumberTitle: Int,
    val accountNumberValue: String,

    val creditTitle: Int,
    val creditNumberValue: String,
    val shouldShowCreditRow: Boolean,

    val balanceTitle: Int,
    val balanceNumberValue: String,
    val shouldShowBalanceRow: Boolean,

    val outstandingTitle: Int,
    val outstandingNumberValue: String,
    val shouldShowOutstandingRow: Boolean,

    val availableAmountTitle: Int,
    val availableAmountNumberValue: String,

    val accountInfoCardTitle: Int,
    val accountInfoCardSubTitle: Int,
    val accountInfoCardIcon: Int
)
