/*
 * Filters log calls by a process-wide level before they reach android.util.Log. Debug, info and
 * warning each check the level, but error writes every time. The names d and log forward to debug,
 * warn and w to warning, and e and logException to error.
 */
package app.flow

import android.util.Log

/**
 * The app's log, under the names its callers use; each call goes to android.util.Log with the
 * caller's tag.
 */
object Logger {

    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    /**
     * Starts at VERBOSE, the lowest Log priority, so every message passes until setLogLevel raises
     * it. For example, setting Log.WARN drops debug and info calls but keeps warnings.
     */
    private var logLevel = Log.VERBOSE

    @JvmStatic @JvmOverloads
    fun debug(tag: String, message: String?, throwable: Throwable? = null) {
        // A null message is logged as an empty string.
        if (logLevel <= Log.DEBUG) Log.d(tag, message.orEmpty(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun d(tag: String, message: String?, throwable: Throwable? = null) = debug(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String?, throwable: Throwable? = null) = debug(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun info(tag: String, message: String?, throwable: Throwable? = null) {
        if (logLevel <= Log.INFO) Log.i(tag, message.orEmpty(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun warning(tag: String, message: String?, throwable: Throwable? = null) {
        if (logLevel <= Log.WARN) Log.w(tag, message.orEmpty(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String?, throwable: Throwable? = null) = warning(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun w(tag: String, message: String?, throwable: Throwable? = null) = warning(tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun error(tag: String?, message: String?, throwable: Throwable? = null) {
        // Error output does not check logLevel, so setLogLevel cannot silence it.
        Log.e(tag, message.orEmpty(), throwable)
    }

    @JvmStatic @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmStatic
    fun logException(tag: String, message: String?, throwable: Throwable?) = error(tag, message, throwable)
}
