/*
 * Models a savings goal read from JSON, with amounts as doubles and dates such as the next
 * transaction kept as plain strings. Besides plain accessors it derives three values: a category
 * type from the nested category's id, a whole-number progress percentage and a completed flag, the
 * last two computed from accountBalance against targetAmount. The two computed values are marked
 * JsonIgnore so they stay out of serialized output, while the other getters and setters pair with
 * the annotated fields.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SavingsGoal {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Category")
    private SavingsGoalCategory category;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("TargetAmount")
    private double targetAmount;
    /**
     * Kept under the JSON key RecurringAmount though the field and accessors say
     * recurringTransfer.
     */
    @JsonProperty("RecurringAmount")
    private double recurringTransfer;
    /**
     * Mapped from the JSON key PushNotification.
     */
    @JsonProperty("PushNotification")
    private boolean sendPushNotification;
    @JsonProperty("Paused")
    private boolean paused;
    @JsonProperty("ToAccountId")
    private String toAccountId;
    @JsonProperty("FromAccountId")
    private String fromAccountId;
    @JsonProperty("AccountBalance")
    private double accountBalance;
    @JsonProperty("NextTransaction")
    private String nextTransaction;
    @JsonProperty("EstimatedToComplete")
    private String estimatedToComplete;

    /**
     * Used by Jackson, which then fills the annotated fields; numeric fields start at 0 and flags
     * at false.
     */
    public SavingsGoal() {}

    public double getAccountBalance() {
        return accountBalance;
    }

    public SavingsGoalCategory getCategory() {
        return category;
    }

    /**
     * Maps ids 1 to 7 to fixed types in the same order as SavingsGoalCategory.getType, and any
     * other id, such as 0 or 8, to Other; the category must be set, since a null category throws
     * NullPointerException on getId.
     */
    public SavingsGoalCategory.SavingsGoalCategoryType getCategoryType() {
        SavingsGoalCategory.SavingsGoalCategoryType type;
        switch (category.getId()) {
            case 1:
                type = SavingsGoalCategory.SavingsGoalCategoryType.HomeAndInterior;
                break;
            case 2:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Family;
                break;
            case 3:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Vehicles;
                break;
            case 4:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Shopping;
                break;
            case 5:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Leisure;
                break;
            case 6:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Buffer;
                break;
            case 7:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Travel;
                break;
            default:
                type = SavingsGoalCategory.SavingsGoalCategoryType.Other;
        }
        return type;
    }

    public String getEstimatedToComplete() {
        return estimatedToComplete;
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

    @JsonIgnore
    public int getProgress() {
        // A target of zero or below yields 0 and also avoids dividing by it.
        if (targetAmount <= 0) {
            return 0;
        } else if (accountBalance >= targetAmount) {
            return 100;
        } else {
            // The int cast truncates: balance 250 of target 1000 gives 25, and 999 of 1000 gives
            // 99.9, reported as 99.
            return (int) ((accountBalance / targetAmount) * 100);
        }
    }

    public double getRecurringTransfer() {
        return recurringTransfer;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    @JsonIgnore
    public boolean isCompleted() {
        // Compares raw amounts with no guard on the target, so a target of 0 with balance 0 counts
        // as completed while getProgress reports 0.
        return accountBalance >= targetAmount;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSendPushNotification() {
        return sendPushNotification;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setCategory(SavingsGoalCategory category) {
        this.category = category;
    }

    public void setEstimatedToComplete(String estimatedToComplete) {
        this.estimatedToComplete = estimatedToComplete;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextTransaction(String nextTransaction) {
        this.nextTransaction = nextTransaction;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRecurringTransfer(double recurringTransfer) {
        this.recurringTransfer = recurringTransfer;
    }

    public void setSendPushNotification(boolean sendPushNotification) {
        this.sendPushNotification = sendPushNotification;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    /**
     * Takes every field in declaration order; adjacent targetAmount and recurringTransfer share a
     * type, so swapping them still compiles.
     */
    public SavingsGoal(int id, SavingsGoalCategory category, String name, double targetAmount, double recurringTransfer, boolean sendPushNotification,
                       boolean paused, String toAccountId, String fromAccountId, double accountBalance, String nextTransaction, String estimatedToComplete) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.targetAmount = targetAmount;
        this.recurringTransfer = recurringTransfer;
        this.sendPushNotification = sendPushNotification;
        this.paused = paused;
        this.toAccountId = toAccountId;
        this.fromAccountId = fromAccountId;
        this.accountBalance = accountBalance;
        this.nextTransaction = nextTransaction;
        this.estimatedToComplete = estimatedToComplete;
    }
}
