/*
 * Immutable body for a secure message. ReplyToMessageId, Subject, Body and DocumentId are written
 * straight from the annotated private final fields, since the class has no getters.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SecureMessageRequest {
    @JsonProperty("ReplyToMessageId")
    private final int replyToMessageId;
    @JsonProperty("Subject")
    private final String subject;
    @JsonProperty("Body")
    private final String body;
    @JsonProperty("DocumentId")
    private final String documentId;

    public SecureMessageRequest(int replyToMessageId, String subject, String body, String documentId) {
        this.replyToMessageId = replyToMessageId;
        this.subject = subject;
        this.body = body;
        this.documentId = documentId;
    }

    /**
     * Passes its four arguments unchanged to the constructor; replyToMessageId is a primitive int,
     * so it is always written as a number and can never be null.
     */
    public static SecureMessageRequest createSecureMessage(int replyToMessageId, String subject, String body,
            String documentId) {
        return new SecureMessageRequest(replyToMessageId, subject, body, documentId);
    }

}
