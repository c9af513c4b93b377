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
    data class Transactions(val accountId: String) : SavingsAction()
    /**
     * Data-free actions. These singletons are Serializable, and without readResolve a deserialized
     * copy is a new instance, so match them with is.
     */
    object SingletonActionA : SavingsAction()
    object SingletonActionB : SavingsAction()
    object SingletonActionC : SavingsAction()
    object SingletonActionD : SavingsAction()
    object SingletonActionE : SavingsAction()
    object SingletonActionF : SavingsAction()
    object SingletonActionG : SavingsAction()
    object SingletonActionH : SavingsAction()
    object SingletonActionI : SavingsAction()
}
