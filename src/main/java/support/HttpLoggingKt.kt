/*
 * Formats HTTP traffic into debug log blocks. A request block starts with '-->' and lists the
 * method, URL, content type, headers and body. A result block shows either the response, starting
 * with '<--', with its status, URL, headers and body, or the failure with its optional description
 * and cause.
 */
package support

import app.http.HttpRequest
import app.http.Response2
import app.network2.NetworkClientError
import logging.Logger
import logging.logDebug
import result.ApiResult

fun Logger.logFailure(request: HttpRequest, error: NetworkClientError) {
    logDebug {
        appendNewline()
        appendLine("<-- HTTP FAILED: ${request.url}")
        // Optional fields are written only when they are present.
        error.debugDescription?.let { appendLine("debugDescription: $it") }
        error.cause?.let { appendLine("cause: $it") }
    }
}

fun Logger.logRequest(request: HttpRequest) {
    logDebug {
        appendNewline()
        appendLine("--> ${request.method.name} ${request.url}")
        request.method.mediaType?.let { appendLine("Content-Type: $it") }
        request.headers.values.forEach { (key, value) ->
            appendLine("$key: $value")
        }

        // A null body counts as empty, so only the END line is written; otherwise the body is
        // printed and its length given in characters, e.g. 'abc' gives '(3-byte body)'.
        val body = request.method.body.orEmpty()
        if (body.isEmpty()) appendLine("--> END ${request.method.name}")
        else {
            appendLine(body)
            appendLine("--> END ${request.method.name} (${body.length}-byte body)")
        }
    }
}

fun Logger.logResponse(response: Response2, cached: Boolean) {
    logDebug {
        appendNewline()
        appendLine("<-- ")
        // The cached marker and the status are added with append rather than appendLine, after the
        // '<-- ' line.
        if (cached) append("(CACHED RESPONSE)")
        append("${response.statusCode} ${response.request.url}")
        response.headers.values.forEach { (key, value) ->
            appendLine("$key: $value")
        }
        val body = response.body.orEmpty()
        if (body.isEmpty()) appendLine("<-- END HTTP")
        else {
            appendLine(body)
            appendLine("<-- END HTTP (${body.length}-byte body)")
        }
    }
}

/**
 * Chooses the response or the failure block from the result; cached defaults to false, so only
 * callers that pass true get the cached marker.
 */
fun Logger.logResult(
    request: HttpRequest,
    result: ApiResult<Response2, NetworkClientError>,
    cached: Boolean = false
) {
    when (result) {
        is ApiResult.Success -> logResponse(result.value, cached)
        is ApiResult.Failure -> logFailure(request, result.value)
    }
}
