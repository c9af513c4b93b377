/*
 * One-off actions the upgrade-login screen can be told to perform: modal and inline progress,
 * errors, login type choice, closing, and focus or validation errors for an input field. The
 * objects carry no data, while the data classes carry a message, options or a field.
 */
package app.login.upgrade

import se.velvivio.api.domain.LogInType
import se.velvivio.ui.login.upgrade.UpgradeResponseCode

sealed class UpgradeLoginViewEffect {
    data class ShowModalProgress(
        val message: String
    ) : UpgradeLoginViewEffect()

    object HideModalProgress : UpgradeLoginViewEffect()

    data class ShowError(val message: String): UpgradeLoginViewEffect()

    object ShowLoading : UpgradeLoginViewEffect()
    object HideLoading : UpgradeLoginViewEffect()
    data class ShowLoginOptions(val options: Map<String, LogInType>) : UpgradeLoginViewEffect()

    object CloseScreen : UpgradeLoginViewEffect()

    data class RequestInputFieldFocus(val inputField: UpgradeResponseCode): UpgradeLoginViewEffect()
    data class ShowInputValidationError(
        val inputField: UpgradeResponseCode,
        val errorText: String
    ): UpgradeLoginViewEffect()
}
