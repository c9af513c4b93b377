/*
 * Selects an option by its authentication method and returns that option's form model as a result.
 * An option's method is the first AuthType whose identifier appears in its form text.
 */
package app.auth2

import errors.ApiError
import errors.AuthMethodUnavailable
import errors.ErrorResult
import model.ActionModel
import model.Option
import result.ApiResult
import support.failure
import support.flatMapResultSuspend
import support.success

fun List<Option>.findOption(authenticationMethod: AuthType) = firstOrNull {
    it.authenticationMethodOf() == authenticationMethod
}

suspend fun ApiResult<List<Option>, ApiError>.requestModelForMethod(
    method: AuthType
): ApiResult<ActionModel.AuthEvent, ApiError> {
    return this.flatMapResultSuspend { options ->
        val option = options.findOption(method)
            ?: return@flatMapResultSuspend AuthMethodUnavailable(
                "Authentication method ${method.name} is missing"
            ).failure()
        // A found option without a form model still fails, with a generic error.
        option.formModel?.success() ?: ErrorResult(message = "Request model missing").failure()
    }
}

fun Option.authenticationMethodOf(): AuthType? {
    val formModel = formModel ?: return null
    // If several identifiers appear, declaration order decides.
    return AuthType.values().firstOrNull { formModel.text.contains(it.identifier) }
}
