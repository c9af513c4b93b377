/*
 * Lists the input fields that invoice validators report errors for.
 */
package se.velvivio.ui.melmevik

enum class InvoiceField {
    AMOUNT,
    DUE_DATE,
    FROM_ACCOUNT
}
