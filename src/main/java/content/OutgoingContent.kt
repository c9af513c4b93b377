package content

import c7.c_2
import c7.j_2
import io.ktor.utils.io.h_2
import io.ktor.utils.io.k_2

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
     * Provides the [j_2] of this content; empty by default.
     */
    open fun headers(): j_2 {
        // Subclasses override this, contentLength() and contentType() only when they know the
        // value. Callers must treat a null length or type as unknown rather than zero or absent.
        return j_2.a.a()
    }

    /**
     * Content length, or `null` if not known.
     */
    open fun contentLength(): Long? = null

    /**
     * Content type, or `null` if not specified.
     */
    open fun contentType(): c_2? = null

    /**
     * Represents content that is read from a channel
     */
    abstract class ReadChannelContent : OutgoingContent() {
        /**
         * Returns the channel the content is read from.
         */
        abstract fun channel(): h_2
    }

    /**
     * Represents content which is produced asynchronously as a suspended function
     */
    abstract class WriteChannelContent : OutgoingContent() {
        /**
         * Writes the content to the provided [channel].
         */
        abstract suspend fun writeTo(channel: k_2)
    }
}
