/*
 * Maps log-in types to analytics auth-method values and turns API errors from a log-in attempt
 * into user-facing text for the chosen log-in type. Both mappings treat each device type and its
 * username variant alike.
 */
package login

import app.analytics.TelmeNo
import errors.ApiError
import errors.AuthMethodUnavailable
import errors.VerificationError
import errors.ChallengeExpiredError
import app.common.StringProvider
import app.extensions.getLogInTypeLabel
import app.quicktransfer.errorMessage
import se.velvivio.R
import se.velvivio.api.domain.LogInType

internal object LogInTypeMapper {
    fun toAuthMethod(logInType: LogInType): TelmeNo {
        // This when is an expression with no else, so adding a LogInType fails compilation until
        // it is mapped here.
        return when (logInType) {
            LogInType.MOBILE_BANK_ID_USERNAME, LogInType.MOBILE_BANK_ID -> TelmeNo.CytaTor
            LogInType.CARD_SECURITY_DEVICE_USERNAME, LogInType.CARD_SECURITY_DEVICE -> TelmeNo.CardTelmeNo
            LogInType.PERSONAL_SECURITY_DEVICE_USERNAME, LogInType.PERSONAL_SECURITY_DEVICE -> TelmeNo.PersonalTelmeNo
        }
    }

    fun getErrorMessage(
        apiError: ApiError,
        stringProvider: StringProvider,
        logInType: LogInType
    ): String {
        // Errors not matched by a branch below use the shared errorMessage mapping.
        return when (apiError) {
            is AuthMethodUnavailable -> {
                val loginTypeString = logInType.getLogInTypeLabel(stringProvider)
                // The method's label fills the placeholder of the unavailable-method template.
                String.format(stringProvider.getString(R.string.authentication_method_unavailable), loginTypeString)
            }
            is VerificationError -> {
                // Each security device type gets its own invalid-code text; any other type, such
                // as the MOBILE_BANK_ID ones, falls back to the generic message.
                stringProvider.getString(
                    when (logInType) {
                        LogInType.PERSONAL_SECURITY_DEVICE_USERNAME, LogInType.PERSONAL_SECURITY_DEVICE -> R.string.invalid_response_code_personal_security_device
                        LogInType.CARD_SECURITY_DEVICE_USERNAME, LogInType.CARD_SECURITY_DEVICE -> R.string.invalid_response_code_card_device
                        else -> R.string.invalid_response_code_generic
                    }
                )
            }
            is ChallengeExpiredError -> {
                stringProvider.getString(R.string.login_card_device_old_challenge_code)
            }
            else -> apiError.errorMessage(stringProvider)
        }
    }

}
