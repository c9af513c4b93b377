/*
 * Adds a ChallengeCode string to the properties inherited from UpdateUrlResponse, so one JSON
 * object fills both.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChallengeCodeResponse extends UpdateUrlResponse {
    @JsonProperty("ChallengeCode")
    private String challengeCode;

    public String getChallengeCode() {
        return this.challengeCode;
    }

    public void setChallengeCode(String value) {
        this.challengeCode = value;
    }
}
