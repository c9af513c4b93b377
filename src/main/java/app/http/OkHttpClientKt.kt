/*
 * Wraps OkHttp as an HttpExecutor. A request is converted to an OkHttp Request and enqueued
 * asynchronously, and the coroutine suspends until ResponseCallback resumes it; cancelling the
 * coroutine cancels the call. The response is read into Response2. Any exception other than
 * cancellation is wrapped as a NetworkClientError.
 */
package app.http

import app.network2.NetworkClientError
import result.ApiResult
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod

fun makeHttpClient(client: OkHttpClient): HttpExecutor {
    return object : HttpExecutor {
        override suspend fun execute(request: HttpRequest): ApiResult<Response2, NetworkClientError> {
            return try {
                val httpRequest = buildRequest(request)

                val call = OkHttp3Instrumentation.newCall(client, httpRequest)

                val response = suspendCancellableCoroutine { continuation ->
                    val callback = ResponseCallback(call, continuation)
                    call.enqueue(callback)

                    // The same callback object cancels the OkHttp call if the coroutine is
                    // cancelled while waiting.
                    continuation.invokeOnCancellation(callback)
                }

                val httpResponse = readResponse(response, request)

                ApiResult.Success(httpResponse)


            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Failure(
                    NetworkClientError(
                        debugDescription = e.message,
                        cause = e
                    )
                )
            }
        }
    }
}

private fun HttpHeaders.toOkHttpHeaders(): Headers {
    with(Headers.Builder()) {
        this@toOkHttpHeaders.values.forEach { (key, value) ->
            add(key, value)
        }
        return build()
    }
}

private fun buildRequest(request: HttpRequest): Request {
    return Request.Builder()
        .apply {
            url(request.url)
            if (request.headers.values.isNotEmpty()) {
                headers(request.headers.toOkHttpHeaders())
            }

            // Only methods that OkHttp says need a body, such as POST or PUT, get one, so a GET
            // never sends the method's body. If such a method has no body, method() throws and
            // execute returns a Failure.
            val body: RequestBody? = when (HttpMethod.requiresRequestBody(request.method.name)) {
                true -> {
                    request.method.body?.let { body ->
                        val mediaType = request.method.mediaType?.toMediaType()

                        body.toRequestBody(mediaType)
                    }
                }

                false -> {
                    null
                }
            }

            method(request.method.name, body)
        }
        .let(OkHttp3Instrumentation::build)
}

private fun readResponse(
    response: Response, request: HttpRequest
): Response2 {
    val responseHeaders = HttpHeaders(
        values = response.headers.toMap()
    )


    return Response2(
        request = request,

        headers = responseHeaders,

        statusCode = response.code,

        body = response.body?.string()
    )
}
