package log

/**
 * The ERROR threshold only affects isLoggable. log drops every message whatever its level.
 */
class ConsoleLogger : Logger(LogLevel.ERROR) {
    override fun log(level: LogLevel, msg: String) {
        // Messages are discarded.
    }
}
