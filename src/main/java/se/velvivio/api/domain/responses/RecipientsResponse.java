/*
 * Wraps the Recipients list; the list constructor stores the given reference as is, and the no-arg
 * constructor lets Jackson fill the field.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.Recipient;

public class RecipientsResponse {
    @JsonProperty("Recipients")
    private List<Recipient> recipients;

    public RecipientsResponse() {
    }

    public List<Recipient> getRecipients() {
        return recipients;
    }

    public RecipientsResponse(List<Recipient> recipients) {
        this.recipients = recipients;
    }
}
