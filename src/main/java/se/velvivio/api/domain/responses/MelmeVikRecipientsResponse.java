/*
 * Wrapper for the recipient list read from the Recipients key.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.MelmeVikRecipient;

public class MelmeVikRecipientsResponse {
    @JsonProperty("Recipients")
    private List<MelmeVikRecipient> melmeVikRecipientList;

    public List<MelmeVikRecipient> getMelmeVikRecipientList() {
        return melmeVikRecipientList;
    }

    /**
     * Named after the JSON key, not the field; it replaces the list reference that the getter
     * returns.
     */
    public void setRecipients(List<MelmeVikRecipient> value) {
        this.melmeVikRecipientList = value;
    }
}
