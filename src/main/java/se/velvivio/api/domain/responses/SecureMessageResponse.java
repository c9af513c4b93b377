/*
 * Holds the incoming and outgoing SecureMessage lists read by Jackson, and derives the unread
 * subset from the incoming list on demand.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.api.domain.SecureMessage;

public class SecureMessageResponse {

    @JsonProperty("IncomingMessages")
    private List<SecureMessage> incomingMessages;
    @JsonProperty("OutgoingMessages")
    private List<SecureMessage> outgoingMessages;


    public SecureMessageResponse() {
    }

    public List<SecureMessage> getIncomingMessages() {
        return this.incomingMessages;
    }

    public List<SecureMessage> getOutgoingMessages() {
        return this.outgoingMessages;
    }

    /**
     * Builds a new list on each call and keeps, in their original order, the incoming messages
     * whose isRead is false; with three incoming and one read, it returns the other two. Outgoing
     * messages are never checked, and a null incoming list makes the loop throw
     * NullPointerException.
     */
    public List<SecureMessage> getUnreadMessages() {
        List<SecureMessage> unreadMessages = new ArrayList<>();
        for (SecureMessage message : this.incomingMessages) {
            if (!message.isRead()) {
                unreadMessages.add(message);
            }
        }
        return unreadMessages;
    }

    public void setIncomingMessages(List<SecureMessage> incomingMessages) {
        this.incomingMessages = incomingMessages;
    }

    public void setOutgoingMessages(List<SecureMessage> outgoingMessages) {
        this.outgoingMessages = outgoingMessages;
    }
}
