/*
 * Names an HTTP method with its optional body and media type; the empty companion lets extensions
 * attach to it.
 */
package app.http

data class RequestMethod(
    val name: String,
    val body: String?,
    val mediaType: String?,
) {
    companion object
}
