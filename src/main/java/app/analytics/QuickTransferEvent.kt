/*
 * Quick transfer event: the login screen entry plus the integer amount.
 */
package app.analytics

class QuickTransferEvent(amount: Int) : AnalyticsEvent {
    override val name = "quickTransfer"
    override val params: Map<String, Any> = mapOf(
            LoginScreenParams.screenParam,
            "amount" to amount
    )
}
