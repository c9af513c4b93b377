/*
 * Carries an error Message and RegistrationId read from JSON; with no setters, Jackson fills the
 * annotated private fields directly.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignError {

    @JsonProperty("Message")
    private String message;

    @JsonProperty("RegistrationId")
    private String registrationId;

    public String getMessage() {
        return message;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
