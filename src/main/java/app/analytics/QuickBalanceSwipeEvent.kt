/*
 * Fixed swipe event whose only parameter is the login screen entry pair.
 */
package app.analytics

object QuickBalanceSwipeEvent : AnalyticsEvent {
    override val name = "quickBalanceSwipe"
    override val params = mapOf(LoginScreenParams.screenParam)
}
