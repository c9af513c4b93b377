/*
 * Mutable JSON body for updating one invoice, identified by InvoiceId, with the amount and pay
 * date it should take.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateMelmeVikRequest {

    @JsonProperty("InvoiceId")
    private String invoiceId;
    /**
     * Kept as a string, so the exact text the caller supplies, for example "150.50", is what gets
     * sent; nothing here checks that it is numeric.
     */
    @JsonProperty("Amount")
    private String amount;
    @JsonProperty("PayDate")
    private String payDate;

    public UpdateMelmeVikRequest(String invoiceId, String amount, String payDate) {
        this.invoiceId = invoiceId;
        this.amount = amount;
        this.payDate = payDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public void setInvoiceId(String value) {
        this.invoiceId = value;
    }

    public void setPayDate(String value) {
        this.payDate = value;
    }
}
