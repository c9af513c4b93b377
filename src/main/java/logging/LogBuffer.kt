package logging

import support.append as appendText
import java.util.concurrent.atomic.AtomicReference

/**
 * Thread-safe buffer for log messages.
 */
class LogBuffer {

    /**
     * Starts empty, and clear resets to empty, so the first append is never preceded by a
     * separator.
     */
    private val logMessage = AtomicReference("")

    /**
     * Clear the buffer.
     */
    fun clear() {
        logMessage.set("")
    }

    /**
     * Append message to buffer.
     */
    fun append(message: String) {
        logMessage.appendText(message)
    }

    /**
     * Append newline character to buffer.
     */
    fun appendNewline() {
        logMessage.appendText("\n")
    }

    /**
     * Append line of text with newline character to buffer.
     */
    fun appendLine(message: String) {
        // Puts the newline before the message, not after it, so a line never ends the buffer with
        // a newline.
        logMessage.appendText("\n$message")
    }

    /**
     * Retrieve content of buffer as single string.
     */
    override fun toString(): String =
            logMessage.get()
}
