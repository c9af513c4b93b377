package app.network.errors

import io.ktor.util.rootCause
import io.ktor.utils.io.ByteChannel
import java.net.SocketTimeoutException
import io.ktor.client.request.HttpRequestData

@OptIn(io.ktor.util.InternalAPI::class)
// Channel whose socket timeouts are reported as timeouts of the given request
internal fun wrapRequestTimeout(request: HttpRequestData): ByteChannel = ByteChannel { cause ->
    when (cause?.rootCause is SocketTimeoutException) {
        // Only socket timeouts are rewrapped with the request; other causes, and null, pass
        // through.
        true -> io.ktor.client.features.SocketTimeoutException(request, cause)
        false -> cause
    }
}
