/*
 * Maps each login type to an icon drawable and a display label, with each username variant sharing
 * the icon of its base type.
 */
package app.extensions

import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.LogInType

/**
 * This when covers every enum value as an expression, so a new login type must be added here
 * before the code compiles.
 */
fun LogInType.getLogInTypeIcon() = when (this) {
    LogInType.MOBILE_BANK_ID, LogInType.MOBILE_BANK_ID_USERNAME -> R.drawable.ic_bankid

    LogInType.CARD_SECURITY_DEVICE, LogInType.CARD_SECURITY_DEVICE_USERNAME -> R.drawable.ic_icabankendosa

    LogInType.PERSONAL_SECURITY_DEVICE, LogInType.PERSONAL_SECURITY_DEVICE_USERNAME -> R.drawable.ic_personligdosa
}

/**
 * Unlike the icons, every type here gets its own string.
 */
fun LogInType.getLogInTypeLabel(stringProvider: StringProvider) = when (this) {
    LogInType.MOBILE_BANK_ID -> stringProvider.getString(R.string.mobile_bank_id)

    LogInType.MOBILE_BANK_ID_USERNAME -> stringProvider.getString(R.string.login_type_mobile_bank_id_username)

    LogInType.CARD_SECURITY_DEVICE -> stringProvider.getString(R.string.hardware_security_device)

    LogInType.CARD_SECURITY_DEVICE_USERNAME -> stringProvider.getString(R.string.hardware_security_device_username)

    LogInType.PERSONAL_SECURITY_DEVICE -> stringProvider.getString(R.string.personal_security_device)

    LogInType.PERSONAL_SECURITY_DEVICE_USERNAME -> stringProvider.getString(R.string.personal_security_device_username)
}
