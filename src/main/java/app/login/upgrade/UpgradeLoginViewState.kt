/*
 * Everything the upgrade-login screen renders; selectedLoginTypeIcon is a drawable resource id the
 * fragment resolves.
 */
package app.login.upgrade

import androidx.annotation.DrawableRes

data class UpgradeLoginViewState(
    val challengeCode: String?,
    val upgradeLoginInstructionText: String,
    val challengeCodeInstructionText: String,
    val selectedLoginType: String,
    @DrawableRes val selectedLoginTypeIcon: Int,
    val responseCodeInputEnabled: Boolean
)
