/*
 * Pairs an optional challenge code with the login type chosen for upgrading.
 */
package app.login.upgrade

import se.velvivio.api.domain.LogInType

data class UpgradeLoginState(
    val challengeCode: String?,
    val selectedUpgradeLoginType: LogInType
)
