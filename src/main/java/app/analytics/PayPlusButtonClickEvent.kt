/*
 * Plus-button event for the pay screen: the shared PayScreen entry plus the tapped link text.
 */
package app.analytics

class PayPlusButtonClickEvent(linkText: String) : AnalyticsEvent {
    override val name = "plusButtonClick"
    override val params = mapOf(
            PayScreen.payScreen,
            "linkText" to linkText
    )
}
