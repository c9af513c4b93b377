/*
 * An abstract TransferState base with mutable validity, budget group, name and name error.
 */
package app.recipients

abstract class RecipientState(
        var valid: Boolean = false,
        var budgetGroup: String = "",
        var recipientName: String = "",
        var nameError: String? = null
        ): TransferState()
