/*
 * A SocketTimeoutException that exposes a cause passed to its constructor.
 */
package app.network.errors

import java.net.SocketTimeoutException

internal class CauseAwareSocketTimeoutException(
    message: String,
    override val cause: Throwable?
) : SocketTimeoutException(message)
