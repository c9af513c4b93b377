/*
 * Plus-button event for the savings screen: the shared SavingsScreen entry plus the link text.
 */
package app.analytics

class SavingsPlusButtonClickEvent(linkText: String) : AnalyticsEvent {
    override val name = "plusButtonClick"
    override val params = mapOf(
            SavingsScreen.savingsScreen,
            "linkText" to linkText
    )
}
