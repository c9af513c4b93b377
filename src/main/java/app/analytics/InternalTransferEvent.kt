/*
 * Internal transfer event; the caller chooses which screen's path is sent as screenName.
 */
package app.analytics

import app.navigation.ScreenRoute

class InternalTransferEvent(screenName: ScreenRoute) : AnalyticsEvent {
    override val name = "internalTransfer"
    override val params = mapOf("screenName" to screenName.path)
}
