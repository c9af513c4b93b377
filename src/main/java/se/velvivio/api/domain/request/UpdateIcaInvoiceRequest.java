/*
 * Mutable JSON body for changing an invoice, carrying the credit account number, the new amount
 * and the new pay date.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateIcaInvoiceRequest {

    @JsonProperty("CreditAccountNumber")
    private String creditAccountNumber;
    /**
     * A double, so an unset amount is 0.0 and never null.
     */
    @JsonProperty("NewAmount")
    private double newAmount;
    /**
     * Serialized as NewPayDate although the Java field and its accessors say payDate; the date
     * passes through as a string with no parsing or format check.
     */
    @JsonProperty("NewPayDate")
    private String payDate;

    public UpdateIcaInvoiceRequest(String creditAccountNumber, double newAmount, String payDate) {
        this.creditAccountNumber = creditAccountNumber;
        this.newAmount = newAmount;
        this.payDate = payDate;
    }

    public String getCreditAccountNumber() {
        return creditAccountNumber;
    }

    public double getNewAmount() {
        return newAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setCreditAccountNumber(String value) {
        this.creditAccountNumber = value;
    }

    public void setNewAmount(double value) {
        this.newAmount = value;
    }

    public void setPayDate(String value) {
        this.payDate = value;
    }
}
