/*
 * Fixed event for a customer-service contact, always reporting the contact type as telefon.
 */
package app.analytics

import app.navigation.ScreenRoute

object ContactEvent : AnalyticsEvent {
    override val name = "contact"
    override val params = mapOf(
            "screenName" to ScreenRoute.CUSTOMER_SERVICE.path, "contactType" to "telefon"
    )
}
