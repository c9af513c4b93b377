/*
 * Bridges OkHttp's asynchronous callback to a suspended coroutine. It resumes the continuation
 * with the response or the failure, and it also serves as the cancellation handler that cancels
 * the underlying call.
 */
package app.http

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        try {
            // Errors from cancel are swallowed so that the cancellation handler never throws.
            call.cancel()
        } catch (t: Throwable) {
            // ignore
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        when {
            // A failure caused by cancelling the call is reported as cancellation rather than as
            // an IO error.
            call.isCanceled() -> {
                continuation.resumeWithException(CancellationException("Cancelled"))
            }

            else -> {
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when {
            !continuation.isActive -> {
                // Closing releases the connection, since nothing will read this response.
                response.close()
                continuation.resumeWithException(CancellationException("Not active"))
            }

            continuation.isActive -> {
                continuation.resume(response) { cause ->
                    response.close()
                    continuation.resumeWith(Result.failure(cause))
                }
            }
        }
    }
}
