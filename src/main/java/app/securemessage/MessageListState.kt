/*
 * Closed set of list outcomes: message rows, or an empty view with text.
 */
package app.securemessage

sealed class MessageListState {
    data class MessageList(val messageList: List<SecureMessageItem>) : MessageListState()
    data class EmptyView(val message: String) : MessageListState()
}
