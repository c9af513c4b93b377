package se.velvivio.ui.tab

import java.io.Serializable

/**
 * Represents the action(s) on a savings tab.
 */
sealed class SavingsAction : Serializable {
    /**
     * Open the transactions screen for the account with the specified account id.
     *
     * @param accountId the `String` with the id of the account whose transactions to show
     */
    data class TransactionsAction(val accountId: String) : SavingsAction()
    /**
     * Data-free actions. These singletons are Serializable, and without readResolve a deserialized
     * copy is a new instance, so match them with is.
     */
    object CardsAction : SavingsAction()
    object ElectronicInvoicesAction : SavingsAction()
    object EventsAction : SavingsAction()
    object InsurancesAction : SavingsAction()
    object LoansAction : SavingsAction()
    object PaymentsAction : SavingsAction()
    object SavingsTabAction : SavingsAction()
    object SecureMessagesAction : SavingsAction()
    object SettingsAction : SavingsAction()
}
