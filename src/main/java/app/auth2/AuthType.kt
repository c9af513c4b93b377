/*
 * Lists the authentication methods, each paired with a fixed string identifier that AuthRequest
 * cases select through method.
 */
package app.auth2

enum class AuthType(val identifier: String) {
    BANK_ID("velvivio-bankid"),
    BANK_ID_USERNAME("velvivio-username-bankid"),
    PERSONAL_SECURITY_DEVICE("velvivio-personligdosa"),
    PERSONAL_SECURITY_DEVICE_USERNAME("velvivio-username-personligdosa"),
    CARD_SECURITY_DEVICE("velvivio-kortdosa"),
    CARD_SECURITY_DEVICE_USERNAME("velvivio-username-kortdosa")
}
