/*
 * Sealed result types for a confirmation step. A result is a saving, a dialog with transfer
 * source, destination and rounding choice, a completed transfer, or a deferral, each carrying its
 * own fields.
 */
package app.signing

sealed class ConfirmResult {
    data class Saving(
        val title: String,
        val amount: Double,
    ) : ConfirmResult()

    data class Dialog(
        val amount: Double,
        val shouldDoRounding: Boolean,
        val toAccountName: String,
        val toAccountId: String,
        val toAccountNumber: String,
        val fromAccountName: String,
    ) : ConfirmResult()

    data class Transferred(
        val title: String,
        val value: String,
        val amount: Double
    ) : ConfirmResult()

    data class NotNow(
        val title: String
    ) : ConfirmResult()
}
