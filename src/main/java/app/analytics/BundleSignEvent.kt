/*
 * Bundle signing event: the shared pay-screen entry first, then the invoice and externalTransfer
 * integers.
 */
package app.analytics

class BundleSignEvent(invoice: Int, externalTransfer: Int) : AnalyticsEvent {
    override val name = "bundleSign"
    override val params: Map<String, Any> = mapOf(
            PayScreen.payScreen,
            "invoice" to invoice,
            "externalTransfer" to externalTransfer
    )
}
