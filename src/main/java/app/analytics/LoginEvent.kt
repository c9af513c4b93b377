/*
 * Analytics event for a login, carrying the login screen name and the method's label.
 */
package app.analytics

class LoginEvent(method: TelmeNo) : AnalyticsEvent {
    override val name: String = "login"
    override val params: Map<String, String> = mapOf(
        LoginScreenParams.screenParam,
        "method" to method.label
    )
}
