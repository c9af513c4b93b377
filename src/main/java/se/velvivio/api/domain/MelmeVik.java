/*
 * Holds one MelmeVik item read from JSON: amount, pay date, recipient name, type and account
 * number, an invoice link, and flags for link, changeable amount and recipient confirmation. Two
 * further fields, fromAccountId and ticket, carry no JSON annotation and are set from code through
 * their setters. All accessors read and write fields directly without checks. The fixed
 * serialVersionUID keeps Java-serialized instances readable across rebuilds as long as the fields
 * stay compatible.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MelmeVik implements Serializable {
    private static final long serialVersionUID = 6286376305749373321L;
    @JsonProperty("Amount") private Double amount;
    @JsonProperty("HasLink") private Boolean hasLink;
    /**
     * The JSON key UniqueId is exposed in code as id through getId and setId.
     */
    @JsonProperty("UniqueId") private String id;
    @JsonProperty("InvoiceLink") private String invoiceLink;
    @JsonProperty("IsChangeableAmount") private Boolean isChangeableAmount;
    @JsonProperty("IsRecipientConfirmed") private Boolean isRecipientConfirmed;
    @JsonProperty("RecipientName") private String recipientName;
    /**
     * Unknown recipient type names fall back to NotDefined when Jackson's default-enum reading is
     * enabled.
     */
    @JsonProperty("RecipientType") private MelmeVikType recipientType;
    @JsonProperty("RecipientAccountNumber") private String recipientAccountNumber;
    @JsonProperty("PayDate") private String payDate;
    private String fromAccountId;
    private String ticket;


    public Double getAmount() {
        return amount;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceLink() {
        return invoiceLink;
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

    public MelmeVikType getRecipientType() {
        return recipientType;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Returns the wrapper, so unboxing it into a boolean throws a NullPointerException when the
     * key was absent; the same holds for isHasLink and isRecipientConfirmed.
     */
    public Boolean isChangeableAmount() {
        return isChangeableAmount;
    }

    public Boolean isHasLink() {
        return hasLink;
    }

    public Boolean isRecipientConfirmed() {
        return isRecipientConfirmed;
    }

    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    public void setFromAccountId(final String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setHasLink(final Boolean hasLink) {
        this.hasLink = hasLink;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setInvoiceLink(final String invoiceLink) {
        this.invoiceLink = invoiceLink;
    }

    public void setIsChangeableAmount(final Boolean isChangeableAmount) {
        this.isChangeableAmount = isChangeableAmount;
    }

    public void setIsRecipientConfirmed(final Boolean isRecipientConfirmed) {
        this.isRecipientConfirmed = isRecipientConfirmed;
    }

    public void setPayDate(final String payDate) {
        this.payDate = payDate;
    }

    public void setRecipientAccountNumber(final String recipientAccountNumber) {
        this.recipientAccountNumber = recipientAccountNumber;
    }

    public void setRecipientName(final String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientType(final MelmeVikType recipientType) {
        this.recipientType = recipientType;
    }

    public void setTicket(final String ticket) {
        this.ticket = ticket;
    }
}
