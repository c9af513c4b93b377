/*
 * Pairs an invoice with the status its acceptance attempt ended in.
 */
package invoice

import se.velvivio.api.domain.MelmeVik

data class AcceptInvoiceResult(val status: InvoiceStatus, val invoice: MelmeVik)
