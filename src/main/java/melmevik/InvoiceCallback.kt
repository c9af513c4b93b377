/*
 * The result of opening an invoice: success, or failure with an optional cause.
 */
package melmevik

interface InvoiceCallback {
    fun onSuccess()
    fun failed(cause: Exception? = null)
}
