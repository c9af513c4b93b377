/*
 * Completed e-invoice event for the given screen, sending its quantity as an integer parameter.
 */
package app.analytics

import app.navigation.ScreenRoute

class EInvoiceCompleteEvent(screenName: ScreenRoute, quantity: Int) : AnalyticsEvent {
    override val name = "einvoiceComplete"
    override val params: Map<String, Any> = mapOf(
            "screenName" to screenName.path,
            "quantity" to quantity
    )
}
