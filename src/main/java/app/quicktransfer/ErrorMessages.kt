/*
 * Turns any ApiError into the one default localized message; the StringProvider overload passes
 * its getString as the loader.
 */
package app.quicktransfer

import errors.ApiError
import app.common.StringProvider
import se.velvivio.R

fun ApiError.defaultErrorMessage(loadStringResource: (resourceId: Int) -> String): String =
    loadStringResource(R.string.default_error_message)

fun ApiError.errorMessage(stringProvider: StringProvider): String =
    defaultErrorMessage(stringProvider::getString)
