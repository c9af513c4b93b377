package app.network.errors

import io.ktor.util.PlatformUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.HttpRequestData

internal fun CoroutineScope.mapEngineExceptions(
    input: ByteReadChannel,
    request: HttpRequestData
): ByteReadChannel {
    // When PlatformUtils.IS_NATIVE is true, the input is returned without mapping.
    if (PlatformUtils.IS_NATIVE) return input

    val channel = wrapRequestTimeout(request)
    // Copies the input into the mapped channel; a failed copy cancels the input
    writer(channel = channel) {
        try {
            input.copyTo(channel)
        } catch (e: Throwable) {
            input.cancel(e)
        }
    }

    // Returned at once; the copy continues in the writer coroutine.
    return channel
}
