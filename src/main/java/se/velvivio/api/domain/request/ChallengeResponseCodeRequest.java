/*
 * Request body pairing a challenge code with its response code; both are plain strings sent as
 * ChallengeCode and ResponseCode, and either can be replaced through its setter.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Challenge request
 */
public class ChallengeResponseCodeRequest {
	@JsonProperty("ChallengeCode")
	private String challengeCode;
	@JsonProperty("ResponseCode")
	private String responseCode;

	/**
	 * Neither code is checked here for null or for its format.
	 */
	public ChallengeResponseCodeRequest(final String challengeCode, final String responseCode) {
		this.challengeCode = challengeCode;
		this.responseCode = responseCode;
	}

	public String getChallengeCode() {
		return challengeCode;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setChallengeCode(final String challengeCode) {
		this.challengeCode = challengeCode;
	}

	public void setResponseCode(final String responseCode) {
		this.responseCode = responseCode;
	}
}
