package app.content.observable

import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import content.OutgoingContent
import content.OutgoingContent.ReadChannelContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

/**
 * Wraps outgoing content so that reading its channel reports the progress to [listener].
 * */
internal class ObservableContent(
	private val delegate: OutgoingContent,
	private val callContext: CoroutineContext,
	private val listener: suspend (sent: Long, total: Long) -> Unit,
) : ReadChannelContent() {

	/**
	 * Created anew on each read; for write-channel content the writer coroutine
	 * starts when the channel is requested.
	 */
	private val channel: ByteReadChannel get() = byteChannel()

	/**
	 * Metadata is forwarded unchanged.
	 */
	override val contentLength: Long? get() = delegate.contentLength
	override val contentType: ContentType? get() = delegate.contentType
	override val headers: Headers get() = delegate.headers

	/**
	 * Progress reports use the delegate's contentLength as the total, which may be null.
	 */
	override fun readFrom(): ByteReadChannel = channel
		.observable(callContext, contentLength, listener)

	private fun byteChannel(): ByteReadChannel = when (delegate) {
		is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
		is OutgoingContent.NoContent -> ByteReadChannel.Empty
		is ReadChannelContent -> delegate.readFrom()
		is OutgoingContent.WriteChannelContent -> GlobalScope.writer(callContext, true) {
			delegate.writeTo(channel)
		}.channel
	}
}
