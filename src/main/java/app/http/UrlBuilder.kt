/*
 * Collects an endpoint and query parameters over a fixed base URL and joins them on build via
 * buildUrl.
 */
package app.http

class UrlBuilder(
    private val baseUrl: String,
) {
    private var endpoint: String = ""
    private var query: MutableMap<String, String> = mutableMapOf()

    fun build(): String {
        return buildUrl(baseUrl, endpoint, query)
    }

    fun setEndpoint(endpoint: String): UrlBuilder {
        this.endpoint = endpoint
        return this
    }

    fun setQuery(query: () -> Map<String, String>): UrlBuilder {
        // Replaces every earlier parameter, including ones from addParameter, and copies them into
        // a fresh map, so the caller's map is not modified.
        this.query = query().toMutableMap()
        return this
    }

    fun addParameter(parameter: Pair<String, String>): UrlBuilder {
        query[parameter.first] = parameter.second
        return this
    }
}
