/*
 * Immutable JSON body that names a payment recipient by account number and Recipient.Type.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.Recipient;

public class SimplePaymentRecipientRequest {
    @JsonProperty("AccountNumber")
    private final String accountNumber;
    @JsonProperty("Type")
    private final Recipient.Type type;

    public SimplePaymentRecipientRequest(String accountNumber, Recipient.Type type) {
        // Strips every hyphen and space, so "1234-5 678" becomes "12345678"; other characters
        // stay, and a null account number throws NullPointerException.
        this.accountNumber = accountNumber.replace("-", "").replace(" ", "");
        this.type = type;
    }
}
