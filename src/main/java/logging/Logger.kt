package logging

/**
 * Only two levels are offered: debug and error.
 */
interface Logger {

    /**
     * Log given message at DEBUG level.
     */
    fun debug(message: String)

    /**
     * Log given message at ERROR level.
     */
    fun error(message: String)
}
