/*
 * Serializable record of one archived payment, read from JSON: recipient name and account, amount,
 * memo, pay date as text, unique id, and an invoice link together with a HasLink flag. Jackson
 * builds instances through the public no-argument constructor. The one-argument constructor is
 * marked @JsonIgnore, so deserialization does not pick it; it only sets the recipient name.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ArchivedMelmeVik implements Serializable {

    /**
     * Explicit serial id, so serialized instances do not rely on a computed one; the static
     * getSerialVersionUID also returns it.
     */
    private static final long serialVersionUID = 5763432340528195875L;

    @JsonProperty("RecipientName")
    private String recipientName;

    @JsonProperty("RecipientAccountNumber")
    private String recipientAccountNumber;

    @JsonProperty("Amount")
    private double amount;

    @JsonProperty("Memo")
    private String memo;

    /**
     * Read from its own JSON key, separate from invoiceLink.
     */
    @JsonProperty("HasLink")
    private boolean hasLink;

    @JsonProperty("InvoiceLink")
    private String invoiceLink;

    @JsonProperty("UniqueId")
    private String uniqueId;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @JsonProperty("PayDate")
    private String payDate;

    @SuppressWarnings("unused")
    public ArchivedMelmeVik() {
    }

    public double getAmount() {
        return amount;
    }

    public String getInvoiceLink() {
        return invoiceLink;
    }

    public String getMemo() {
        return memo;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getRecipientAccountNumber() {
        return recipientAccountNumber;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isHasLink() {
        return hasLink;
    }


    @JsonIgnore
    public ArchivedMelmeVik(String recipientName) {
        this.recipientName = recipientName;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
