/*
 * Request body that carries the two account numbers used to accept an invoice, serialized under
 * the keys CreditAccountNumber and DebitAccountNumber.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Accept invoice request
 */
public class AcceptIcaInvoiceRequest {

	@JsonProperty("CreditAccountNumber") private String creditAccountNumber;
	@JsonProperty("DebitAccountNumber") private String debitAccountNumber;

	/**
	 * No no-argument constructor is declared, so both numbers are supplied up front; either one
	 * may still be null, since nothing checks them.
	 */
	public AcceptIcaInvoiceRequest(final String creditAccountNumber, final String debitAccountNumber) {
		this.creditAccountNumber = creditAccountNumber;
		this.debitAccountNumber = debitAccountNumber;
	}

	public String getCreditAccountNumber() {
		return creditAccountNumber;
	}

	public String getDebitAccountNumber() {
		return debitAccountNumber;
	}

	public void setCreditAccountNumber(final String creditAccountNumber) {
		this.creditAccountNumber = creditAccountNumber;
	}

	public void setDebitAccountNumber(final String debitAccountNumber) {
		this.debitAccountNumber = debitAccountNumber;
	}
}
