/*
 * Shorthands that set a GET, or a POST carrying a body and an optional media type.
 */
package app.http

fun HttpRequestBuilder.get() = setMethod(RequestMethod("GET", null, null))

fun HttpRequestBuilder.post(
    body: String,
    mediaType: String? = null
) = setMethod(RequestMethod("POST", body, mediaType))
