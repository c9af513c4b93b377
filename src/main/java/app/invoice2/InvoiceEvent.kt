/*
 * Events for the invoice screen; only InvoiceDetails carries data, an invoice id.
 */
package app.invoice2

sealed class InvoiceEvent {
    object Dismiss : InvoiceEvent()
    object Confirm : InvoiceEvent()
    data class InvoiceDetails(val invoiceId: String) : InvoiceEvent()
    object Retry : InvoiceEvent()
}
