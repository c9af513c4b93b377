package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The CytaTor enrollment application.
 */
public class CytaTorEnrolmentApplication extends CytaTorApplicationBase {

	/**
	 * These are public and non-final, so callers can change them after construction, unlike the
	 * codes below.
	 */
	@JsonProperty("HasAcceptedAgreements")
	public boolean hasAcceptedAgreements;

	@JsonProperty("AgreementsText")
	public String agreementsText;

	/**
	 * Fixed at construction and without getters, these values reach JSON only through the
	 * annotated fields.
	 */
	@JsonProperty("ChallengeCode")
	private final String challengeCode;

	@JsonProperty("ResponseCode")
	private final String responseCode;

	/**
	 * Jackson builds instances through this constructor. The id and state go to the base class,
	 * which keeps them final.
	 */
	@JsonCreator
	public CytaTorEnrolmentApplication(
			@JsonProperty("ApplicationId") String applicationId,
			@JsonProperty("ApplicationState") CytaTorApplicationState applicationState,
			@JsonProperty("HasAcceptedAgreements") boolean hasAcceptedAgreements,
			@JsonProperty("AgreementsText") String agreementsText,
			String challengeCode,
			String responseCode) {
		super(applicationId, applicationState);
		this.hasAcceptedAgreements = hasAcceptedAgreements;
		this.agreementsText = agreementsText;
		this.challengeCode = challengeCode;
		this.responseCode = responseCode;
	}

	/**
	 * Creates a CytaTorEnrolmentApplication.
	 *
	 * @param applicationId id
	 * @param applicationState state of the application
	 * @param hasAcceptedAgreements has accepted agreements
	 * @param agreementsText agreement text
	 * @param challengeCode challenge code
	 * @param responseCode response code
	 * @return the new enrolment application
	 */
	public static CytaTorEnrolmentApplication createEnrolmentApplication(String applicationId,
			CytaTorApplicationState applicationState, boolean hasAcceptedAgreements, String agreementsText, String challengeCode, String responseCode) {
		// Delegates to the constructor with the arguments in the same order. Nothing is checked or
		// defaulted.
		return new CytaTorEnrolmentApplication(applicationId, applicationState, hasAcceptedAgreements, agreementsText, challengeCode, responseCode);
	}
}
