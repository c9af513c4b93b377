/*
 * Returns true for any ApiError except network, timeout and server errors, which count as fatal.
 */
package authentication.flows

import errors.ApiError
import errors.NetworkError
import errors.ServerError
import errors.TimeoutError

fun ApiError.isNonFatalError(): Boolean =
    !(this is NetworkError || this is TimeoutError || this is ServerError)
