/*
 * Holds a completed exchange: the originating request, its headers, the status code and a body
 * that may be absent.
 */
package app.http

data class Response2(
    val request: HttpRequest,
    val headers: HttpHeaders,
    val statusCode: Int,
    val body: String?,
)
