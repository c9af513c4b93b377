/*
 * Wraps a string as outgoing byte content. The string is encoded once, at construction, with the
 * content type's charset, or with UTF-8 if none is given.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.charsets.encodeToByteArray

/**
 * Represents a text content
 */
class TextContent(
        private val text: String,
        private val contentType: ContentType,
        defaultCharset: HttpStatusCode? = null) : OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray
    /**
     * This is the encoded byte count, so "é" in UTF-8 counts as 2.
     */
    override fun contentLength(): Long? = bytes.size.toLong()
    override fun contentType(): ContentType = contentType
    override fun bytes(): ByteArray = bytes
    override fun toString(): String = "TextContent[${contentType()}] \"${text.take(30)}\""

    init {
        val charset = contentType.charset()
        val encoder = (charset ?: kotlin.text.Charsets.UTF_8).newEncoder()
        bytes = encoder.encodeToByteArray(text, 0, text.length)
    }
}
