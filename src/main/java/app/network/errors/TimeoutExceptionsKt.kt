package app.network.errors

import f7.r_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.writer
import app.coroutines.i0_2
import z6.d_2

internal fun i0_2.mapEngineExceptions(
    input: ByteReadChannel,
    request: d_2
): ByteReadChannel {
    // When r_2.a.c() is true, the input is returned without mapping.
    if (r_2.a.c()) return input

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
