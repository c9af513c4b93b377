/*
 * One suspending call turns an HttpRequest into a response or an error.
 */
package app.http

import app.network2.NetworkClientError
import result.ApiResult

interface HttpExecutor {
    suspend fun execute(request: HttpRequest): ApiResult<Response2, NetworkClientError>
}
