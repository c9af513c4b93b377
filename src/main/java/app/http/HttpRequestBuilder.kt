/*
 * A fluent builder that gathers the URL, the method and the headers, then assembles an
 * HttpRequest.
 */
package app.http

class HttpRequestBuilder {
    private lateinit var url: String
    private lateinit var method: RequestMethod
    private val headersBuilder: HeadersBuilder = HeadersBuilder()

    /**
     * Both setUrl and setMethod must run first, because reading an unset lateinit field throws
     * here.
     */
    fun build(): HttpRequest {
        return HttpRequest(
            url = url,
            method = method,
            headers = headersBuilder.build()
        )
    }

    /**
     * Stored as a header, not as a query parameter.
     */
    fun addParameter(parameter: String, value: String): HttpRequestBuilder {
        headersBuilder.addHeader(parameter, value)
        return this
    }

    /**
     * The lambda runs against the shared header builder, and the builder it returns is ignored.
     */
    fun configureHeaders(builder: HeadersBuilder.() -> HeadersBuilder): HttpRequestBuilder {
        headersBuilder.builder()
        return this
    }

    fun setMethod(method: RequestMethod): HttpRequestBuilder {
        this.method = method
        return this
    }

    fun setUrl(url: String): HttpRequestBuilder {
        this.url = url
        return this
    }


}
