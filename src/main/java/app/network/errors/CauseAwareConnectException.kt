/*
 * A ConnectException that exposes a cause passed to its constructor.
 */
package app.network.errors

import java.net.ConnectException

internal class CauseAwareConnectException(
    message: String,
    override val cause: Throwable?
) : ConnectException(message)
