package app.common

import android.content.Context
import se.velvivio.R

/**
 * Puts error messages on a subject.
 * Requires a context for localizable default error message strings.
 */
class ErrorNotifier(private val context: Context) {

    /**
     * Subject that is used to publish error messages.
     */
    val errorSubject: io.reactivex.subjects.PublishSubject<ErrorMessage> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Posts [message] with the error [error].
     * The default error message is used when [message] is null or empty.
     */
    fun postError(error: Throwable?, message: String?) {
        // The default message is looked up on every call, even when message is used.
        val defaultMessage: String = context.getString(R.string.default_error_message)
        // An empty message falls back to the default as well, not just null.
        val finalMessage = if (!message.isNullOrEmpty()) message else defaultMessage
        // The result is always ErrorWithCause, even when error is null.
        errorSubject.onNext(ErrorMessage.ErrorWithCause(finalMessage, error))
    }
}
