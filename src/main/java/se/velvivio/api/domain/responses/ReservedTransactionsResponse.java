/*
 * Mutable Jackson holder for a list of ReservedTransaction entries with FromDate and ToDate bounds
 * and a NoMoreTransactions flag, set through the no-arg constructor and the setters.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import se.velvivio.api.domain.ReservedTransaction;

public class ReservedTransactionsResponse {

    /**
     * The dates stay raw strings here, unlike in TransactionsResponse, so no format is checked
     * when reading.
     */
    @JsonProperty("FromDate")
    private String fromDate;
    /**
     * A missing NoMoreTransactions key leaves this false, which reads the same as the reply saying
     * more transactions exist.
     */
    @JsonProperty("NoMoreTransactions")
    private boolean noMoreTransactions;
    @JsonProperty("ToDate")
    private String toDate;
    @JsonProperty("Transactions")
    private List<ReservedTransaction> transactions;

    public ReservedTransactionsResponse() {
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public String getToDate() {
        return this.toDate;
    }

    public List<ReservedTransaction> getTransactions() {
        return this.transactions;
    }

    public boolean isNoMoreTransactions() {
        return this.noMoreTransactions;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setNoMoreTransactions(boolean noMoreTransactions) {
        this.noMoreTransactions = noMoreTransactions;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTransactions(List<ReservedTransaction> transactions) {
        this.transactions = transactions;
    }
}
