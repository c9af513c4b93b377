package log

/**
 * [Logger] supported log levels.
 */
enum class LogLevel {
  /**
   * Declaration order is severity order, and Logger.isLoggable relies on it.
   */
  DEBUG,
  INFO,
  ERROR
}
