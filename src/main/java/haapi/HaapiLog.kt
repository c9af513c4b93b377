package haapi

import android.util.Log

// Logging utilities for the HAAPI interceptor.

private const val TAG = "OkHttpHaapiInterceptor"

/**
 * Logs the given [message] to the Android log (logcat) at the 'D' (debug) log level.
 *
 * @see log
 */
private fun writeLog(message: String): Int {
    // Always debug level under the fixed TAG; Log.d's return value is passed back through log.
    return Log.d(TAG, message)
}

/**
 * Logs the given [message] to the Android log at the 'D' (debug) log level.
 *
 * @see writeLog
 */
internal fun log(message: String) = writeLog(message)
