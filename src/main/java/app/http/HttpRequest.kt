/*
 * An immutable request description (URL, method and headers) with a short printable form.
 */
package app.http

data class HttpRequest(
    val url: String,
    val method: RequestMethod,
    val headers: HttpHeaders
) {
    override fun toString(): String {
        return "Request(url=$url, method=$method, headers=$headers)"
    }
}
