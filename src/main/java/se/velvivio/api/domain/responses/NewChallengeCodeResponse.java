/*
 * Base holder for the NewChallengeCode key; subclasses such as CytaTorEnrolmentResponse inherit
 * it, and Jackson fills it by field access.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NewChallengeCodeResponse {
    @JsonProperty("NewChallengeCode")
    private String newChallengeCode;

    public NewChallengeCodeResponse() {
    }

    public String getNewChallengeCode() {
        return newChallengeCode;
    }
}
