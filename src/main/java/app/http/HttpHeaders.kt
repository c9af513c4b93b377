package app.http

/**
 * Headers of a request or response, by name.
 */
data class HttpHeaders(val values: Map<String, String>)
