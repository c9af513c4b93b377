/*
 * Names four kinds of message work that can be in progress.
 */
package se.velvivio.ui.securemessage

enum class MessageOperation {
    LOADING, SENDING, DELETING, FILE_LOADING
}
