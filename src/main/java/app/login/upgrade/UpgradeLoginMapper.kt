/*
 * Turns an UpgradeLoginState into the UpgradeLoginViewState that the upgrade login screen renders,
 * resolving every text through a StringProvider. The public toViewState hands off to
 * buildViewState. That function reads the selected login type and the challenge code, then asks
 * three private helpers for the icon, the upgrade instruction text and the challenge-code
 * instruction text. Each helper handles only CARD_SECURITY_DEVICE and PERSONAL_SECURITY_DEVICE and
 * throws IllegalArgumentException for any other type, so mapping a state that holds another type
 * fails.
 */
package app.login.upgrade

import app.common.StringProvider
import app.extensions.getLogInTypeLabel
import app.extensions.isChallengeCodeValid
import se.velvivio.R
import se.velvivio.api.domain.LogInType

fun UpgradeLoginState.toViewState(stringProvider: StringProvider): UpgradeLoginViewState =
    buildViewState(stringProvider)

private fun getChallengeCodeInstructionText(type: LogInType, stringProvider: StringProvider): String =
    when (type) {
        // Both supported device types share the same challenge-code instruction string.
        LogInType.CARD_SECURITY_DEVICE, LogInType.PERSONAL_SECURITY_DEVICE -> stringProvider.getString(
            R.string
                .challenge_code_login,
        )
        else -> throw IllegalArgumentException("LogInType.getChallengeCodeInstructionText: login type ${type.name} is not supported!")
    }

/**
 * Returns a drawable resource id, with a separate icon for each supported device type.
 */
private fun getLoginTypeIcon(type: LogInType): Int {
    return when (type) {
        LogInType.CARD_SECURITY_DEVICE -> R.drawable.ic_icabankendosa
        LogInType.PERSONAL_SECURITY_DEVICE -> R.drawable.ic_personligdosa
        else -> throw IllegalArgumentException("LogInType.getLoginTypeIcon: login type ${type.name} is not supported!")
    }
}

private fun getUpgradeLoginInstructionText(type: LogInType, stringProvider: StringProvider): String {
    return when (type) {
        LogInType.CARD_SECURITY_DEVICE ->
            stringProvider.getString(
                R.string
                    .upgrade_login_card_security_device_text,
            )
        LogInType.PERSONAL_SECURITY_DEVICE ->
            stringProvider.getString(
                R.string
                    .upgrade_login_personal_security_device_text,
            )
        else -> throw IllegalArgumentException("LogInType.getUpgradeLoginInstructionText: login type ${type.name} is not supported!")
    }
}

private fun UpgradeLoginState.buildViewState(stringProvider: StringProvider): UpgradeLoginViewState {
    // The local copy lets the compiler treat the code as non-null inside the null check below.
    val challengeCode = challengeCode
    val type = selectedUpgradeLoginType
    val selectedLoginType = type.getLogInTypeLabel(stringProvider)
    val loginTypeIcon = getLoginTypeIcon(type)
    // Input is enabled only when a code exists and isChallengeCodeValid returns true for it. A
    // null code, as after selectLoginType clears it, gives false.
    val responseCodeInputEnabled = if (challengeCode != null) {
        challengeCode.isChallengeCodeValid()
    } else {
        false
    }
    // This call and the next one throw for an unsupported type, as getLoginTypeIcon does above.
    val upgradeLoginInstructionText = getUpgradeLoginInstructionText(type, stringProvider)
    val challengeCodeInstructionText = getChallengeCodeInstructionText(type, stringProvider)
    return UpgradeLoginViewState(
        challengeCode = challengeCode,
        upgradeLoginInstructionText = upgradeLoginInstructionText,
        challengeCodeInstructionText = challengeCodeInstructionText,
        selectedLoginType = selectedLoginType,
        selectedLoginTypeIcon = loginTypeIcon,
        responseCodeInputEnabled = responseCodeInputEnabled,
    )
}
