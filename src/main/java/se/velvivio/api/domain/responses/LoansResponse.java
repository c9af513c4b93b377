/*
 * Mutable Jackson holder for two separate lists, one under LoanList and one under MortgageList;
 * either stays null when its key is missing from the reply.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.LoanList;
import se.velvivio.api.domain.MortgageList;

public class LoansResponse {
    @JsonProperty("LoanList")
    private LoanList loanList;

    @JsonProperty("MortgageList")
    private MortgageList mortgageList;

    public LoansResponse() {
    }

    public LoanList getLoanList() {
        return loanList;
    }

    public MortgageList getMortgageList() {
        return mortgageList;
    }

    public void setLoanList(LoanList loanList) {
        this.loanList = loanList;
    }

    public void setMortgageList(MortgageList mortgageList) {
        this.mortgageList = mortgageList;
    }
}
