package log

/**
 * Base class for loggers. Subclasses decide in [log] what happens to a message.
 */
abstract class Logger(private val level: LogLevel) {

    abstract fun log(level: LogLevel, msg: String)

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    /**
     * True when lvl is at or above the threshold. With ERROR, DEBUG and INFO are not loggable.
     */
    fun isLoggable(lvl: LogLevel) = level <= lvl
}
