/*
 * Groups invoice rows under a header, with flags for showing the header and the total.
 */
package app.invoice2

data class InvoiceSectionViewData constructor(
    val header: String,
    val showHeader: Boolean,
    val invoices: List<Invoice>,
    val totalInvoiceAmount: String,
    val showTotalInvoiceAmount: Boolean
)
