/*
 * Analytics event for a failed login, carrying the login screen name, the method's label and the
 * error message.
 */
package app.analytics

class LoginErrorEvent(method: TelmeNo, errorMessage: String) : AnalyticsEvent {
    override val name: String = "loginError"
    override val params: Map<String, String> = mapOf(
        LoginScreenParams.screenParam,
        "method" to method.label,
        "errorMessage" to errorMessage
    )
}
