/*
 * Jackson holder for a list of Transaction entries with Joda LocalDate bounds and a
 * NoMoreTransactions flag; the date fields have no setters, so Jackson fills them by field access.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.joda.time.LocalDate;

import se.velvivio.api.domain.Transaction;

public class TransactionsResponse {

    /**
     * Read and written as a four-digit year, two-digit month and two-digit day joined by hyphens;
     * converting to Joda LocalDate needs Joda support registered on the mapper.
     */
    @JsonProperty("FromDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fromDate;
    @JsonProperty("NoMoreTransactions")
    private boolean noMoreTransactions;
    @JsonProperty("ToDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate toDate;
    @JsonProperty("Transactions")
    private List<Transaction> transactions;


    public TransactionsResponse() {
    }

    public LocalDate getFromDate() {
        return this.fromDate;
    }

    public LocalDate getToDate() {
        return this.toDate;
    }

    public List<Transaction> getTransactions() {
        return this.transactions;
    }

    /**
     * The inverse of isNoMoreTransactions; when the key is absent the flag is false, so this
     * returns true.
     */
    public boolean hasMoreTransactions() {
        return !this.noMoreTransactions;
    }

    public boolean isNoMoreTransactions() {
        return this.noMoreTransactions;
    }

    public void setNoMoreTransactions(boolean noMoreTransactions) {
        this.noMoreTransactions = noMoreTransactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
