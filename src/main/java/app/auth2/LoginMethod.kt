/*
 * Each login method pairs a username with a security device type, which is fixed per subclass: a
 * card device or a personal device.
 */
package app.auth2

sealed class LoginMethod {
    abstract val deviceType: AuthType
    abstract val username: String

    data class CardTelmeNo(override val username: String) : LoginMethod() {
        override val deviceType: AuthType = AuthType.CARD_SECURITY_DEVICE
    }

    data class PersonalTelmeNo2(override val username: String) : LoginMethod() {
        override val deviceType: AuthType = AuthType.PERSONAL_SECURITY_DEVICE
    }
}
