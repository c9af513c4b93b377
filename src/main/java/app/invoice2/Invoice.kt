/*
 * Two invoice row shapes under one sealed type, so a when over an Invoice can cover both without
 * an else branch.
 */
package app.invoice2

sealed class Invoice {

    data class AcceptedInvoice(
        val id: String,
        val icon: Int,
        val date: String,
        val recipient: String,
        val amount: String
    ) : Invoice()

    /**
     * Unlike AcceptedInvoice, it has no icon and carries check, checkability, error and optional
     * helper-text state.
     */
    data class SelectableMelmeVik(
        val id: String,
        val date: String,
        val recipient: String,
        val amount: String,
        val isChecked: Boolean,
        val isCheckable: Boolean,
        val isError: Boolean,
        val helperText: String?
    ) : Invoice()
}
