/*
 * Sends an HttpRequest through a Ktor client and turns the outcome into an ApiResult. Request
 * headers are copied one by one, the method is rebuilt from its name and any body is attached.
 * Responses are flattened into Response2 with comma-joined header values and a string body. Error
 * statuses raised as ResponseException still come back as successes carrying their status code,
 * and other exceptions become a NetworkClientError.
 */
package app.http

import app.network2.NetworkClientError
import result.ApiResult
import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import kotlinx.coroutines.ensureActive
import support.failure
import support.success
import kotlin.coroutines.coroutineContext

class KtorClient(private val client: HttpClient) : HttpExecutor {
    override suspend fun execute(request: HttpRequest): ApiResult<Response2, NetworkClientError> {
        return try {
            val response = client.request<HttpResponse>(request.url) {
                headers {
                    addAllHeaders(request)
                }

                method = HttpMethod(request.method.name)

                request.method.body?.let { body ->
                    this.body = body
                }
            }
            toResponseResult(response, request)
        } catch (e: ResponseException) {
            // A non-success status is a normal result here, so callers must check statusCode.
            toResponseResult(e.response, request)

        } catch (e: Exception) {
            // A cancelled caller stops here; a request timeout, also a CancellationException, stays a failure.
            coroutineContext.ensureActive()
            NetworkClientError(
                debugDescription = e.message,
                cause = e
            ).failure()
        }


    }
}

/**
 * Append adds each value under its name instead of replacing an earlier value.
 */
private fun HeadersBuilder.addAllHeaders(request: HttpRequest) {
    request.headers.values.entries.forEach { entry ->
        append(entry.key, entry.value)
    }
}

/**
 * Empty value lists are dropped first because reduce throws on an empty list; the values a and b
 * become "a,b".
 */
private fun Headers.joinHeaderValues(): Map<String, String> {
    return this.entries()
        .filter { it.value.isNotEmpty() }
        .map { (key, values) -> key to values.reduce { acc, value -> "$acc,$value" } }
        .toMap()
}

private suspend fun toResponseResult(

    response: HttpResponse, request: HttpRequest
): ApiResult<Response2, NetworkClientError> {

    val responseHeaders = HttpHeaders(
        values = response.headers
            .joinHeaderValues()
    )

    val statusCode = response.status.value

    // Reads the whole body into memory as text.
    val bodyString = response.receive<String>()

    return Response2(
        request = request,
        headers = responseHeaders,
        statusCode = statusCode,
        body = bodyString
    ).success()
}
