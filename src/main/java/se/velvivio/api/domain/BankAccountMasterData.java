/*
 * Groups four lists of AccountChoice entries, each bound to its own JSON key, and returns them
 * through plain getters. Jackson creates it through the no-argument constructor, while the
 * four-argument constructor fills the same fields from code. With no setters, the lists can change
 * after construction only through the list objects themselves.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BankAccountMasterData {
    @JsonProperty("AccountApplicationPurposeChoices")
    private List<AccountChoice> accountApplicationPurposeChoices;

    @JsonProperty("ExpectedTransactionAmountForTransactionAccountChoices")
    private List<AccountChoice> expectedTransactionAmountForTransactionAccountChoices;

    @JsonProperty("MoneyOriginChoices")
    private List<AccountChoice> moneyOriginChoices;

    @JsonProperty("TransactionAccountFrequencyChoices")
    private List<AccountChoice> transactionAccountFrequencyChoices;

    /**
     * Lets Jackson instantiate the class; all four lists start null, and a key missing from the
     * JSON leaves its list null.
     */
    public BankAccountMasterData() {}

    public List<AccountChoice> getAccountApplicationPurposeChoices() {
        return accountApplicationPurposeChoices;
    }

    public List<AccountChoice> getExpectedTransactionAmountForTransactionAccountChoices() {
        return expectedTransactionAmountForTransactionAccountChoices;
    }

    public List<AccountChoice> getMoneyOriginChoices() {
        return moneyOriginChoices;
    }

    public List<AccountChoice> getTransactionAccountFrequencyChoices() {
        return transactionAccountFrequencyChoices;
    }

    /**
     * Stores the given list references without copying them, so a caller that later modifies one
     * of those lists sees the change through the matching getter.
     */
    public BankAccountMasterData(List<AccountChoice> accountApplicationPurposeChoices,
            List<AccountChoice> expectedTransactionAmountForTransactionAccountChoices,
            List<AccountChoice> moneyOriginChoices, List<AccountChoice> transactionAccountFrequencyChoices) {
        this.accountApplicationPurposeChoices = accountApplicationPurposeChoices;
        this.expectedTransactionAmountForTransactionAccountChoices = expectedTransactionAmountForTransactionAccountChoices;
        this.moneyOriginChoices = moneyOriginChoices;
        this.transactionAccountFrequencyChoices = transactionAccountFrequencyChoices;
    }
}
