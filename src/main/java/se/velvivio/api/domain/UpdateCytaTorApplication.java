/*
 * Request body that updates an existing CytaTor application. The identifier and state go to
 * CytaTorApplicationBase, and this class adds the applicant's identification and contact details.
 * Jackson builds it through the annotated constructor, and createApplication builds it in code
 * with the same argument order.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateCytaTorApplication extends CytaTorApplicationBase {

	/**
	 * The fields are public and non-final, so they can change after construction. The JSON key
	 * IdentificationMdCode maps to identificationCode, and IdValidThrough maps to validThrough.
	 */
	@JsonProperty("IdentificationMdCode")
	public String identificationCode;
	@JsonProperty("IdentificationNumber")
	public String identificationNumber;
	@JsonProperty("IdValidThrough")
	public String validThrough;
	@JsonProperty("Email")
	public String email;
	@JsonProperty("MobilePhone")
	public String mobilePhone;

	@JsonCreator
	public UpdateCytaTorApplication(
		@JsonProperty("ApplicationId") final String applicationId,
		@JsonProperty("ApplicationState") final CytaTorApplicationState state,
		@JsonProperty("IdentificationMdCode") final String identificationCode,
		@JsonProperty("IdentificationNumber") final String identificationNumber,
		@JsonProperty("IdValidThrough") final String validThrough,
		@JsonProperty("Email") final String email,
		@JsonProperty("MobilePhone") final String mobilePhone) {
		super(applicationId, state);
		this.identificationCode = identificationCode;
		this.identificationNumber = identificationNumber;
		this.validThrough = validThrough;
		this.email = email;
		this.mobilePhone = mobilePhone;
	}

	/**
	 * Passes its seven arguments straight to the constructor; two String arguments swapped by
	 * mistake still compile, so keep the order.
	 */
	public static UpdateCytaTorApplication createApplication(
		final String applicationId,
		final CytaTorApplicationState state,
		final String identificationCode,
		final String identificationNumber,
		final String validThrough,
		final String email,
		final String mobilePhone) {
		return new UpdateCytaTorApplication(applicationId, state, identificationCode, identificationNumber,
			validThrough,
			email,
			mobilePhone);
	}
}
