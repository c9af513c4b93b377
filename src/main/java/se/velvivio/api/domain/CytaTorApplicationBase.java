/*
 * Carries the id and state of an application as read from JSON by Jackson, and is the base of the
 * enrolment application. The id and state are fixed by the constructor, while the verification
 * code stays mutable and is filled in separately.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CytaTorApplicationBase implements Serializable {

	private static final long serialVersionUID = 7168589574685107644L;

	/**
	 * The verification code
	 */
	@JsonProperty("VerificationCode")
	private String verificationCode;

	@JsonProperty("ApplicationId")
	private final String applicationId;

	@JsonProperty("ApplicationState")
	private final CytaTorApplicationState applicationState;

	/**
	 * Jackson builds instances through this constructor, so VerificationCode is not passed here
	 * and is set on the object afterwards.
	 */
	@JsonCreator
	public CytaTorApplicationBase(@JsonProperty("ApplicationId") String applicationId,
			@JsonProperty("ApplicationState") CytaTorApplicationState applicationState) {
		this.applicationId = applicationId;
		this.applicationState = applicationState;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public CytaTorApplicationState getApplicationState() {
		return applicationState;
	}

	/**
	 * Gets the verification code.
	 *
	 * @return the verification code
	 */
	public String getVerificationCode() {
		return this.verificationCode;
	}

	/**
	 * Sets the verification code.
	 *
	 * @param verificationCode the verification code
	 */
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

}
