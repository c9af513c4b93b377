/*
 * Request body that names an invoice and the request id under which it is confirmed, serialized as
 * RequestId and InvoiceId.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Confirm electronic invoice recipent using BankID request
 */
public class ConfirmMelmeVikRecipientWithBankId {
	@JsonProperty("RequestId") private String requestId;
	@JsonProperty("InvoiceId") private String invoiceId;

	/**
	 * The argument order is requestId, then invoiceId; both are Strings, so a swapped call still
	 * compiles.
	 */
	public ConfirmMelmeVikRecipientWithBankId(final String requestId, final String invoiceId) {
		this.requestId = requestId;
		this.invoiceId = invoiceId;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setInvoiceId(final String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}
}
