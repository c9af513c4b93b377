/*
 * Jackson target for an accounts listing. It holds the Accounts collection, a default account id
 * for each kind of operation, and available and current totals for own, joint and minors accounts.
 * With only the implicit no-argument constructor, Jackson creates an empty instance and fills it
 * through the annotated fields and setters. Any key missing from the JSON leaves its field null.
 */
package se.velvivio.api.domain.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.Accounts;

public class AccountsResponse {
    @JsonProperty("Accounts")
    private Accounts accounts;
    /**
     * Read from the JSON key DefaultAccountIdForEgiros while the Java side uses
     * defaultAccountIdForElectronicInvoices, so a search for one spelling will not find the other.
     */
    @JsonProperty("DefaultAccountIdForEgiros")
    private String defaultAccountIdForElectronicInvoices;
    @JsonProperty("DefaultAccountIdForInvest")
    private String defaultAccountIdForInvest;
    @JsonProperty("DefaultAccountIdForPayments")
    private String defaultAccountIdForPayments;
    @JsonProperty("DefaultAccountIdForTransfers")
    private String defaultAccountIdForTransfers;
    /**
     * Every total is a boxed Double, so a key absent from the response stays null. Unboxing one
     * into a primitive double without a null check throws NullPointerException.
     */
    @JsonProperty("JointAccountsTotalAvailableAmount")
    private Double jointAccountsTotalAvailableAmount;
    @JsonProperty("JointAccountsTotalCurrentAmount")
    private Double jointAccountsTotalCurrentAmount;
    @JsonProperty("MinorsAccountsTotalAvailableAmount")
    private Double minorsAccountsTotalAvailableAmount;
    @JsonProperty("MinorsAccountsTotalCurrentAmount")
    private Double minorsAccountsTotalCurrentAmount;
    @JsonProperty("OwnAccountsTotalAvailableAmount")
    private Double ownAccountsTotalAvailableAmount;
    /**
     * Available and current totals arrive as separate values for each group. This class only
     * stores them and computes no sums across own, joint and minors accounts.
     */
    @JsonProperty("OwnAccountsTotalCurrentAmount")
    private Double ownAccountsTotalCurrentAmount;

    public Accounts getAccounts() {
        return this.accounts;
    }

    public String getDefaultAccountIdForElectronicInvoices() {
        return this.defaultAccountIdForElectronicInvoices;
    }

    public String getDefaultAccountIdForInvest() {
        return this.defaultAccountIdForInvest;
    }

    public String getDefaultAccountIdForPayments() {
        return this.defaultAccountIdForPayments;
    }

    public String getDefaultAccountIdForTransfers() {
        return this.defaultAccountIdForTransfers;
    }

    public Double getJointAccountsTotalAvailableAmount() {
        return this.jointAccountsTotalAvailableAmount;
    }

    public Double getJointAccountsTotalCurrentAmount() {
        return this.jointAccountsTotalCurrentAmount;
    }

    public Double getMinorsAccountsTotalAvailableAmount() {
        return this.minorsAccountsTotalAvailableAmount;
    }

    public Double getMinorsAccountsTotalCurrentAmount() {
        return this.minorsAccountsTotalCurrentAmount;
    }

    public Double getOwnAccountsTotalAvailableAmount() {
        return this.ownAccountsTotalAvailableAmount;
    }

    public Double getOwnAccountsTotalCurrentAmount() {
        return this.ownAccountsTotalCurrentAmount;
    }

    /**
     * Each setter replaces a value wholesale with no validation, so a caller can overwrite what
     * Jackson read.
     */
    public void setAccounts(Accounts value) {
        this.accounts = value;
    }

    public void setDefaultAccountIdForElectronicInvoices(String value) {
        this.defaultAccountIdForElectronicInvoices = value;
    }

    public void setDefaultAccountIdForInvest(String value) {
        this.defaultAccountIdForInvest = value;
    }

    public void setDefaultAccountIdForPayments(String value) {
        this.defaultAccountIdForPayments = value;
    }

    public void setDefaultAccountIdForTransfers(String value) {
        this.defaultAccountIdForTransfers = value;
    }

    public void setJointAccountsTotalAvailableAmount(Double value) {
        this.jointAccountsTotalAvailableAmount = value;
    }

    public void setJointAccountsTotalCurrentAmount(Double value) {
        this.jointAccountsTotalCurrentAmount = value;
    }

    public void setMinorsAccountsTotalAvailableAmount(Double value) {
        this.minorsAccountsTotalAvailableAmount = value;
    }

    public void setMinorsAccountsTotalCurrentAmount(Double value) {
        this.minorsAccountsTotalCurrentAmount = value;
    }

    public void setOwnAccountsTotalAvailableAmount(Double value) {
        this.ownAccountsTotalAvailableAmount = value;
    }

    public void setOwnAccountsTotalCurrentAmount(Double value) {
        this.ownAccountsTotalCurrentAmount = value;
    }
}
