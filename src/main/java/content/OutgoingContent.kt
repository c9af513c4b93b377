package content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Represents an outgoing content.
 */
sealed class OutgoingContent {
    /**
     * Represents an empty content with no value.
     */
    abstract class NoContent : OutgoingContent()

    /**
     * Represents content that is sent as a sequence of bytes
     */
    abstract class ByteArrayContent : OutgoingContent() {
        /**
         * Obtains the bytes that are about to be sent.
         */
        abstract fun bytes(): ByteArray
    }

    /**
     * Provides the [Headers] of this content; empty by default.
     */
    open fun headers(): Headers {
        // Subclasses override this, contentLength() and contentType() only when they know the
        // value. Callers must treat a null length or type as unknown rather than zero or absent.
        return Headers.Empty
    }

    /**
     * Content length, or `null` if not known.
     */
    open fun contentLength(): Long? = null

    /**
     * Content type, or `null` if not specified.
     */
    open fun contentType(): ContentType? = null

    /**
     * Represents content that is read from a channel
     */
    abstract class ReadChannelContent : OutgoingContent() {
        /**
         * Returns the channel the content is read from.
         */
        abstract fun channel(): ByteReadChannel
    }

    /**
     * Represents content which is produced asynchronously as a suspended function
     */
    abstract class WriteChannelContent : OutgoingContent() {
        /**
         * Writes the content to the provided [channel].
         */
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }
}
