/*
 * Joins a base URL, endpoint and query map into one URL string, trimming a single slash at the
 * seam, so "base/" and "/items" give "base/items".
 */
package app.http

import support.toQueryString

internal fun buildUrl(baseUrl: String, endpoint: String, query: Map<String, String>): String {
    return joinUrl(baseUrl, endpoint, query)
}

private fun joinUrl(baseUrl: String, endpoint: String, query: Map<String, String>): String {
    val baseWithoutTrailingSlash = baseUrl.removeTrailingChar('/')
    val endpointWithoutLeadingSlash = endpoint.removeLeadingChar('/')

    // Either side may be empty, in which case the non-empty one is used alone; if both are empty,
    // it throws IllegalArgumentException.
    var joinedUrl = when (baseWithoutTrailingSlash.length > 0 && endpointWithoutLeadingSlash.length > 0) {
        true -> "${baseWithoutTrailingSlash}/${endpointWithoutLeadingSlash}"
        else -> when (baseWithoutTrailingSlash.isNotEmpty()) {
            true -> baseWithoutTrailingSlash
            else -> when (endpointWithoutLeadingSlash.isNotEmpty()) {
                true -> endpointWithoutLeadingSlash
                else -> throw IllegalArgumentException("UrlBuilder - Url cannot be empty.")
            }
        }
    }

    val queryString = query.toQueryString()
    // The question mark is added only when toQueryString returns non-empty text.
    joinedUrl = when (queryString.isEmpty()) {
        true -> joinedUrl
        else -> "${joinedUrl}?$queryString"
    }

    return joinedUrl
}
