/*
 * Request body confirming an invoice recipient by challenge code. It carries the invoice id
 * together with the challenge and response codes, all as strings serialized under their annotated
 * keys.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Confirm electronic invoice recipent with challenge code request model
 */
public class ConfirmMelmeVikRecipientWithChallengeCodeRequest {
	@JsonProperty("InvoiceId")
	private String invoiceId;
	@JsonProperty("ChallengeCode")
	private String challengeCode;
	@JsonProperty("ResponseCode")
	private String responseCode;

	/**
	 * All three arguments are Strings, taken in the order invoiceId, challengeCode, responseCode;
	 * nothing is validated, so a swapped or null argument goes out exactly as given.
	 */
	public ConfirmMelmeVikRecipientWithChallengeCodeRequest(final String invoiceId,
		final String challengeCode, final String responseCode) {
		this.invoiceId = invoiceId;
		this.challengeCode = challengeCode;
		this.responseCode = responseCode;
	}

	public String getChallengeCode() {
		return challengeCode;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setChallengeCode(final String challengeCode) {
		this.challengeCode = challengeCode;
	}

	public void setInvoiceId(final String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setResponseCode(final String responseCode) {
		this.responseCode = responseCode;
	}
}
