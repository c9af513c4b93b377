/*
 * Opens an invoice URL with a ticket and reports back through callback.
 */
package melmevik

interface MelmeVikProvider {
    fun openInvoice(url: String, ticket: String, callback: InvoiceCallback)
}
