/*
 * Collects header name-value pairs in one map and wraps it as HttpHeaders; a repeated name keeps
 * only its last value.
 */
package app.http

class HeadersBuilder {
    private val headers: MutableMap<String, String> = mutableMapOf()


    fun addHeader(key: String, value: String): HeadersBuilder {
        headers[key] = value
        return this
    }

    fun addHeaders(headers: Map<String, String>): HeadersBuilder {
        this.headers.putAll(headers)
        return this
    }


    fun build(): HttpHeaders {
        return HttpHeaders(
            values = headers
        )
    }
}
