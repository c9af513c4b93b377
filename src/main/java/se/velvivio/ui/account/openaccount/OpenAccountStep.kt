/*
 * Numbers the four stages of opening an account, from 1 to 4.
 */
package se.velvivio.ui.account.openaccount

enum class OpenAccountStep(val step: Int) {
    AccountType(1),
    CustomerInfo(2),
    AcceptConditions(3),
    Receipt(4),
}
