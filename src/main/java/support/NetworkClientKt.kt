/*
 * Runs a request through the executor on the Default dispatcher, logging the request before it and
 * the result after it.
 */
package support

import app.http.HttpExecutor
import app.http.HttpRequest
import app.http.Response2
import app.network2.NetworkClientError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import result.ApiResult

internal suspend fun HttpExecutor.call(
    request: HttpRequest,
    logger: Logger,
): ApiResult<Response2, NetworkClientError> {
    logger.logRequest(request)
    // The result is logged and then returned unchanged, whether it is a success or a failure.
    return dispatchedCall(request).also {
        logger.logResult(request, it)
    }
}

internal suspend fun HttpExecutor.dispatchedCall(
    request: HttpRequest
): ApiResult<Response2, NetworkClientError> {
    return withContext(Dispatchers.Default) { execute(request) }
}
