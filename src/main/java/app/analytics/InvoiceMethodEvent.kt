/*
 * Invoice method event, always tagged with the pay bundle list screen and the chosen method's
 * label.
 */
package app.analytics

import app.navigation.ScreenRoute

class InvoiceMethodEvent(method: InvoiceMethod) : AnalyticsEvent {
    override val name = "invoiceMethod"
    override val params = mapOf(
            "screenName" to ScreenRoute.PAY_BUNDLE_LIST.path,
            "method" to method.label
    )
}
