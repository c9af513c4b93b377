/*
 * Event reporting a contact made from the secure-message details screen; its params never change,
 * so one object instance serves every send.
 */
package app.analytics

import app.navigation.ScreenRoute

object SecureMessageContactEvent : AnalyticsEvent {
    override val name: String = "contact"
    override val params: Map<String, String> = mapOf(
        "screenName" to ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_DETAILS.path,
        "contactType" to "säkert meddelande"
    )
}
