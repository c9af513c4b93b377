/*
 * Closed set of outcomes; Rejected and Invalid carry an error message.
 */
package invoice

sealed class InvoiceStatus {
    object Accepted : InvoiceStatus()
    object Completed : InvoiceStatus()
    data class Rejected(val message: String) : InvoiceStatus()
    data class Invalid(val message: String) : InvoiceStatus()
}
