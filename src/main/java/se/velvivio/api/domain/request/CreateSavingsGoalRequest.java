/*
 * Request body for creating a savings goal: its category, name, source account, target and
 * recurring amounts, a push-notification flag, the next transaction as a string, and a money
 * origin code. It can be built empty and filled through the setters, or built in one call through
 * the eight-argument constructor, and it is Serializable.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import se.velvivio.api.domain.SavingsGoalCategory;

public class CreateSavingsGoalRequest
	implements Serializable {

	/**
	 * Static, so neither Jackson nor Java serialization ever writes it as part of an instance.
	 */
	@JsonIgnore
	public static final String KEY = "SAVINGS_GOAL";

	@JsonProperty("Category")
	private SavingsGoalCategory category;
	@JsonProperty("Name")
	private String name;
	@JsonProperty("FromAccountId")
	private String fromAccountId;
	/**
	 * Both amounts are primitive doubles, so an unset amount reads 0.0 rather than null, and the
	 * request cannot express an absent value.
	 */
	@JsonProperty("TargetAmount")
	private double targetAmount;
	@JsonProperty("RecurringAmount")
	private double recurringAmount;
	/**
	 * The field name differs from its JSON key, PushNotification; the getter is
	 * isSendPushNotification.
	 */
	@JsonProperty("PushNotification")
	private boolean sendPushNotification;
	/**
	 * Kept as a raw string; no date format is enforced here.
	 */
	@JsonProperty("NextTransaction")
	private String nextTransaction;
	@JsonProperty("MoneyOriginCode")
	private String moneyOriginCode;

	@JsonIgnore
	public CreateSavingsGoalRequest() {
	}

	public SavingsGoalCategory getCategory() {
		return category;
	}

	public String getFromAccountId() {
		return fromAccountId;
	}

	public String getMoneyOriginCode() {
		return moneyOriginCode;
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

	public boolean isSendPushNotification() {
		return sendPushNotification;
	}

	public void setCategory(final SavingsGoalCategory category) {
		this.category = category;
	}

	public void setFromAccountId(final String fromAccountId) {
		this.fromAccountId = fromAccountId;
	}

	public void setMoneyOriginCode(final String moneyOriginCode) {
		this.moneyOriginCode = moneyOriginCode;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNextTransaction(final String nextTransaction) {
		this.nextTransaction = nextTransaction;
	}

	public void setRecurringAmount(final double recurringAmount) {
		this.recurringAmount = recurringAmount;
	}

	public void setSendPushNotification(final boolean sendPushNotification) {
		this.sendPushNotification = sendPushNotification;
	}

	public void setTargetAmount(final double targetAmount) {
		this.targetAmount = targetAmount;
	}

	/**
	 * The arguments map one to one onto the fields in declaration order. Nothing is validated, so
	 * negative amounts or a null category pass straight through.
	 */
	public CreateSavingsGoalRequest(final SavingsGoalCategory category, final String name, final String fromAccountId,
		final double targetAmount, final double recurringAmount, final boolean sendPushNotification,
		final String nextTransaction, final String moneyOriginCode) {
		this.category = category;
		this.name = name;
		this.fromAccountId = fromAccountId;
		this.targetAmount = targetAmount;
		this.recurringAmount = recurringAmount;
		this.sendPushNotification = sendPushNotification;
		this.nextTransaction = nextTransaction;
		this.moneyOriginCode = moneyOriginCode;
	}
}
