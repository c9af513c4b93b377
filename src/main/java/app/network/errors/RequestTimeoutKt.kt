package app.network.errors

import f7.z_2
import io.ktor.utils.io.ByteChannel
import java.net.SocketTimeoutException
import x6.s_2
import io.ktor.client.request.HttpRequestData

// Channel whose socket timeouts are reported as timeouts of the given request
internal fun wrapRequestTimeout(request: HttpRequestData): ByteChannel = ByteChannel { cause ->
    when (cause?.let { z_2.a(it) } is SocketTimeoutException) {
        // Only socket timeouts are rewrapped with the request; other causes, and null, pass
        // through.
        true -> s_2.b(request, cause)
        false -> cause
    }
}
