/*
 * An immutable snapshot of the payments tab. The presenter replaces it through copy() and always
 * hands it whole to the view's render.
 */
package se.velvivio.ui.tab

import se.velvivio.api.domain.ICAInvoice

data class PaymentState(
    val unsignedAssignments: List<String>,
    val melmeVikAssignments: List<String>,
    val icaInvoiceAssignments: List<ICAInvoice>,
    val showPaymentActions: Boolean,
    val showCsnCard: Boolean,
    val showSwishCard: Boolean,
    val showPaymentProductPromotionCard: Boolean
)
