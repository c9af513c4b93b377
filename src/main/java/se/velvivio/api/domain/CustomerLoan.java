/*
 * Holds one loan read from JSON: the number, the current debt and the type as text, plus
 * interest-rate and loan details as lists of string-to-string maps. It has no setters and only the
 * implicit constructor, so Jackson fills the annotated private fields directly.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerLoan {
    @JsonProperty("InterestRatesDetails") private ArrayList<HashMap<String,String>> interestRatesDetails;
    @JsonProperty("LoanDetails") private ArrayList<HashMap<String,String>> loanDetails;
    @JsonProperty("LoanNumber") private String loanNumber;
    /**
     * Kept as a String, so any arithmetic on the debt needs the caller to parse it first.
     */
    @JsonProperty("PresentDebt") private String presentDebt;
    @JsonProperty("Type") private String type;

    public ArrayList<HashMap<String, String>> getInterestRatesDetails() {
        return interestRatesDetails;
    }

    public ArrayList<HashMap<String, String>> getLoanDetails() {
        return loanDetails;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getPresentDebt() {
        return presentDebt;
    }

    public String getType() {
        return type;
    }
}
