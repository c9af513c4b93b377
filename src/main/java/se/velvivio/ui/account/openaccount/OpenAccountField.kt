/*
 * Names the seven fields of the open-account form, in a fixed order.
 */
package se.velvivio.ui.account.openaccount

enum class OpenAccountField {
    Account,
    Name,
    Purpose,
    Frequency,
    MoneyOrigin,
    ExpectedAmount,
    InvestmentHorizon,
}
