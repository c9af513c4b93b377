/*
 * Enrolment request that extends SwishApplication with a RequestId: the constructor hands the
 * seven application fields to the superclass unchanged and stores only the request id itself.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.SwishApplication;

public class EnrolForSwishBankIdRequest
	extends SwishApplication {

	@JsonProperty("RequestId")
	private String requestId;

	/**
	 * MaxAmountPerTransaction is a primitive int here, unlike the boxed Integer in SwishUpdate, so
	 * this request can never carry a null limit.
	 */
	public EnrolForSwishBankIdRequest(
		@JsonProperty("AccountId") final String accountId,
		@JsonProperty("MaxAmountPerTransaction") final int maxAmountPerTransaction,
		@JsonProperty("SendSwish") final Boolean sendSwish,
		@JsonProperty("MobilePhone") final String mobilePhone,
		@JsonProperty("AgreementText") final String agreementText,
		@JsonProperty("HasAcceptedAgreements") final Boolean hasAcceptedAgreements,
		@JsonProperty("SmsVerificationCode") final String smsVerificationCode,
		@JsonProperty("RequestId") final String requestId) {
		super(accountId, maxAmountPerTransaction, sendSwish, mobilePhone, agreementText, hasAcceptedAgreements,
			smsVerificationCode);
		this.requestId = requestId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}
}
