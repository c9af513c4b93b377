/*
 * Plus-button event for the insurances screen: the shared screen-name entry plus the tapped link
 * text.
 */
package app.analytics

class InsurancesPlusButtonClickEvent(linkText: String) : AnalyticsEvent {
    override val name = "plusButtonClick"
    override val params = mapOf(
            InsurancesScreen.insurancesScreen,
            "linkText" to linkText
    )
}
