/*
 * Account kinds that can be opened, each with its display label.
 */
package se.velvivio.ui.account.openaccount

enum class OpenAccountType(val label: String) {
    SavingsAccount("Sparkonto"),
    BankAccount("Bankkonto"),
}
