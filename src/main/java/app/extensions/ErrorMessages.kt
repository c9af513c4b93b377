/*
 * Turns a throwable into user-facing text: a BaseError's own non-null message, otherwise the
 * default error string. The provider variant simply passes the provider's getString as the loader.
 */
package app.extensions

import app.common.StringProvider
import error.BaseError
import se.velvivio.R

fun Throwable.resolveErrorMessage(loadStringResource: (Int) -> String): String {
    return if (this is BaseError) {
        this.message ?: loadStringResource(R.string.default_error_message)
    } else loadStringResource(R.string.default_error_message)
}

fun Throwable.resolveErrorMessageWithProvider(stringProvider: StringProvider): String {
    return resolveErrorMessage(stringProvider::getString)
}
