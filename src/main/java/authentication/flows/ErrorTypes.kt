package authentication.flows

import app.error.ApiError
import app.error.NetworkError
import app.error.ServerError
import app.error.TimeoutError

/**
 * Non-fatal means any error except network, timeout or server errors.
 */
fun ApiError.isNonFatalError(): Boolean =
    !(this is NetworkError || this is TimeoutError || this is ServerError)
