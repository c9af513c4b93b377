/*
 * Calculator button event: the loans screen entry first, then button, calculator type, amount and
 * year.
 */
package app.analytics

class CalculatorButtonClickEvent(
        buttonText: String,
        calculatorType: String,
        amount: Int,
        year: Int,
        externalLink: String
) : AnalyticsEvent {
    override val name = "calculatorButtonClick"
    /**
     * The externalLink argument is sent under the key outboundLink, the same key other link events
     * use.
     */
    override val params: Map<String, Any> = mapOf(
            LoansScreenParams.screenParam,
            "buttonText" to buttonText,
            "calculatorType" to calculatorType,
            "amount" to amount,
            "year" to year,
            "outboundLink" to externalLink
    )
}
