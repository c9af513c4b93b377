/*
 * Two states of a messages list: Idle, or Loaded with message groups keyed by string plus whether
 * a new message may be created.
 */
package app.securemessage

sealed class MessagesState {

    object Idle : MessagesState()

    /**
     * Equality compares both fields by value, so two Loaded states with equal groups and flag are
     * equal.
     */
    class Loaded(val messagesGroups: Map<String, MessageListState>, val canCreateNewMessage: Boolean) : MessagesState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            if (messagesGroups != other.messagesGroups) return false
            return canCreateNewMessage == other.canCreateNewMessage
        }

        /**
         * Combines the groups hash with 31; the flag adds 1 when true.
         */
        override fun hashCode(): Int {
            var result = messagesGroups.hashCode()
            result = 31 * result + (if (canCreateNewMessage) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Loaded(messagesGroups=$messagesGroups, canCreateNewMessage=$canCreateNewMessage)"
        }
    }

}
