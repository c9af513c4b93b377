/*
 * Plus-button event for the my economy screen, built from the shared MyEconomyScreen entry and the
 * link text.
 */
package app.analytics

class MyEconomyPlusButtonClickEvent(linkText: String) : AnalyticsEvent {
    override val name = "plusButtonClick"
    override val params = mapOf(
            MyEconomyScreen.myEconomyScreen,
            "linkText" to linkText
    )
}
