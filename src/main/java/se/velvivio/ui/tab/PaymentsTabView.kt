/*
 * Callbacks the presenter uses to draw a PaymentState, report errors and messages, and open the
 * screen or URL behind each action.
 */
package se.velvivio.ui.tab

interface PaymentsTabView {
    fun openInternalTransfer()
    fun openTransactions()
    fun openAddAccount()
    fun showError(throwable: Throwable)
    fun openUrl(url: String, title: String)
    fun openSavingsGoal()
    fun openSupport()
    fun openExternalPayment()
    fun showMessage(title: String, message: String)
    fun render(state: PaymentState)
    fun openWish()
    fun openCsnCard()
}
