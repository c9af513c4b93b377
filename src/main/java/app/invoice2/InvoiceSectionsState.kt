/*
 * Three outcomes for the invoice sections: loaded sections with a debit account and an
 * accept-button flag, failed, or empty.
 */
package app.invoice2

sealed class InvoiceSectionsState {
    data class Loaded(
            val invoiceSections: List<InvoiceSectionViewData>,
            val debitAccount: DebitAccountViewData,
            val acceptInvoicesButtonEnabled: Boolean
    ) : InvoiceSectionsState()

    object Failed : InvoiceSectionsState()
    object Empty : InvoiceSectionsState()
}
