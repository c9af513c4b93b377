/*
 * Mutable JSON body carrying a savings goal's full editable state: id, category, name, source
 * account, target amount, recurring amount and next transaction. It can be built from seven
 * separate values or copied from an existing SavingsGoal. Each setter changes one value before the
 * object is serialized under the capitalized keys on the fields.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import se.velvivio.api.domain.SavingsGoal;
import se.velvivio.api.domain.SavingsGoalCategory;

public class UpdateSavingsGoalRequest {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Category")
    private SavingsGoalCategory category;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("FromAccountId")
    private String fromAccountId;
    @JsonProperty("TargetAmount")
    private double targetAmount;
    @JsonProperty("RecurringAmount")
    private double recurringAmount;
    @JsonProperty("NextTransaction")
    private String nextTransaction;

    /**
     * Takes all seven values in field order. The amounts are primitive doubles, so both are always
     * sent as numbers and never as null.
     */
    public UpdateSavingsGoalRequest(int id, SavingsGoalCategory category, String name, String fromAccountId,
            double targetAmount, double recurringAmount, String nextTransaction) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.fromAccountId = fromAccountId;
        this.targetAmount = targetAmount;
        this.recurringAmount = recurringAmount;
        this.nextTransaction = nextTransaction;
    }

    public SavingsGoalCategory getCategory() {
        return category;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNextTransaction() {
        return nextTransaction;
    }

    public double getRecurringAmount() {
        return recurringAmount;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setCategory(SavingsGoalCategory value) {
        this.category = value;
    }

    public void setFromAccountId(String value) {
        this.fromAccountId = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setNextTransaction(String value) {
        this.nextTransaction = value;
    }

    public void setRecurringAmount(double value) {
        this.recurringAmount = value;
    }

    public void setTargetAmount(double value) {
        this.targetAmount = value;
    }

    @JsonIgnore
    public UpdateSavingsGoalRequest(SavingsGoal savingsGoal) {
        this.id = savingsGoal.getId();
        this.category = savingsGoal.getCategory();
        this.name = savingsGoal.getName();
        this.fromAccountId = savingsGoal.getFromAccountId();
        this.targetAmount = savingsGoal.getTargetAmount();
        // The goal exposes this value through getRecurringTransfer, and the request sends it under
        // the RecurringAmount key.
        this.recurringAmount = savingsGoal.getRecurringTransfer();
        this.nextTransaction = savingsGoal.getNextTransaction();
    }
}
