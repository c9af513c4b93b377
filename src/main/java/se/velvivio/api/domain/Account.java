/*
 * Serializable account record that Jackson fills from JSON using the @JsonProperty keys. It offers
 * read-only getters and a few derived checks. As an AccountNumber it always answers false to
 * isFundDepot and isRecipient.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

public class Account implements AccountNumber, Serializable {
    @JsonProperty("AccountId")
    private String id;

    @JsonProperty("AccountNumber")
    private String accountNumber;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Holder")
    private String holder;

    @JsonProperty("Address")
    private String address;

    /**
     * These two amounts are boxed, so they stay null when the JSON lacks the key, while
     * availableAmount and creditLimit fall back to 0.
     */
    @JsonProperty("CurrentAmount")
    private Double currentAmount;

    @JsonProperty("OutstandingAmount")
    private Double outstandingAmount;

    @JsonProperty("AvailableAmount")
    private double availableAmount;

    @JsonProperty("CreditLimit")
    private double creditLimit;

    @JsonProperty("Group")
    private String group;

    @JsonProperty("IBAN")
    private String iban;

    @JsonProperty("BIC")
    private String bic;

    @JsonProperty("Type")
    private AccountType accountType;

    @JsonProperty("ActiveBankAccountType")
    private ActiveAccountType activeBankAccountType;

    @JsonProperty("AccountOwner")
    private AccountOwner accountOwner;

    @JsonProperty("Services")
    private List<String> services;
    /**
     * Deserialized into a set of AccountValidFor constants; isValidFor checks whether a constant
     * is in it.
     */
    @JsonProperty("ValidFor")
    private EnumSet<AccountValidFor> validFor;

    @JsonProperty("Swish")
    private List<String> swishConnections;

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    public AccountOwner getAccountOwner() {
        return accountOwner;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public ActiveAccountType getActiveAccountType() {
        return activeBankAccountType;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public double getAvailableAmount() {
        return availableAmount;
    }

    public String getBic() {
        return bic;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public Double getCurrentAmount() {
        return currentAmount;
    }

    public String getGroup() {
        return group;
    }

    public String getHolder() {
        return holder;
    }

    public String getIban() {
        return iban;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getOutstandingAmount() {
        return outstandingAmount;
    }

    public List<String> getServices() {
        return services;
    }

    public List<String> getSwishConnections() {
        return swishConnections;
    }

    /**
     * All three conditions must hold: the account type checked here, a negative current balance
     * and exactly zero available. For example, current -150.0 with available 0.0 gives true, while
     * available 10.0 gives false.
     */
    public boolean isOverDrawn() {
        return accountType == AccountType.IcaAccount
                && currentAmount < 0
                && availableAmount == 0;
    }

    public boolean isSavingsAccount() {
        return accountType == AccountType.SavingsAccount; }

    /**
     * Returns the set's contains result as a boxed Boolean.
     */
    public Boolean isValidFor(AccountValidFor validFor){
        return this.validFor.contains(validFor);
    }

    @Override
    public boolean isFundDepot() {
        return false;
    }

    @Override
    public boolean isRecipient() {
        return false;
    }
}
