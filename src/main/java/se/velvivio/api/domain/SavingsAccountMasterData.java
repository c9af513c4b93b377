/*
 * Holds five lists of AccountChoice options read from JSON, one per capitalised key. Jackson
 * builds it through the no-argument constructor and the annotated fields, since the five-argument
 * constructor carries no JsonCreator mark; any key missing from the JSON leaves its list null.
 * Getters hand back the stored lists themselves, not copies.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SavingsAccountMasterData {
    @JsonProperty("SavingPurposeChoices")
    private List<AccountChoice> savingPurposeChoices;
    @JsonProperty("ExpectedTransactionAmountForSavingAccountChoices")
    private List<AccountChoice> expectedTransactionAmountForSavingAccountChoices;
    @JsonProperty("MoneyOriginChoices")
    private List<AccountChoice> moneyOriginChoices;
    @JsonProperty("SavingAccountFrequencyChoices")
    private List<AccountChoice> savingAccountFrequencyChoices;
    @JsonProperty("InvestmentHorizonChoices")
    private List<AccountChoice> investmentHorizonChoices;

    /**
     * Needed by Jackson; leaves every list null until deserialization fills it.
     */
    public SavingsAccountMasterData() {}

    public List<AccountChoice> getExpectedTransactionAmountForSavingAccountChoices() {
        return expectedTransactionAmountForSavingAccountChoices;
    }

    public List<AccountChoice> getInvestmentHorizonChoices() {
        return investmentHorizonChoices;
    }

    public List<AccountChoice> getMoneyOriginChoices() {
        return moneyOriginChoices;
    }

    public List<AccountChoice> getSavingAccountFrequencyChoices() {
        return savingAccountFrequencyChoices;
    }

    public List<AccountChoice> getSavingPurposeChoices() {
        return savingPurposeChoices;
    }

    /**
     * Arguments follow field order rather than getter order: purpose, expected amount, money
     * origin, frequency, then horizon; swapping two compiles silently because all share one type.
     */
    public SavingsAccountMasterData(List<AccountChoice> savingPurposeChoices, List<AccountChoice> expectedTransactionAmountForSavingAccountChoices,
                                    List<AccountChoice> moneyOriginChoices, List<AccountChoice> savingAccountFrequencyChoices, List<AccountChoice> investmentHorizonChoices) {
        this.savingPurposeChoices = savingPurposeChoices;
        this.expectedTransactionAmountForSavingAccountChoices = expectedTransactionAmountForSavingAccountChoices;
        this.moneyOriginChoices = moneyOriginChoices;
        this.savingAccountFrequencyChoices = savingAccountFrequencyChoices;
        this.investmentHorizonChoices = investmentHorizonChoices;
    }
}
