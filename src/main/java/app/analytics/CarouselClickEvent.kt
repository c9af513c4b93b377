/*
 * Analytics event for a carousel tap, tagged with the login screen's name, the slide number and
 * the outbound link.
 */
package app.analytics

class CarouselClickEvent(carouselNumber: Int, externalLink: String) : AnalyticsEvent {
    override val name: String = "carouselClick"
    override val params: Map<String, Any> = mapOf(
        LoginScreenParams.screenParam,
        "carouselNumber" to carouselNumber,
        "outboundLink" to externalLink
    )
}
