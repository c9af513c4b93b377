/*
 * Describes a monthly saving plan on an account: the amount, its split across funds as
 * MonthlySavingFund entries, an optional pause window and whether the plan may be changed. Jackson
 * maps it through the annotated fields and the no-argument constructor. createMonthlySavings
 * builds a plan from only the values a caller supplies.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MonthlySavings {

	@JsonProperty("AccountId")
	private String accountId;

	@JsonProperty("AccountNumber")
	private String accountNumber;

	@JsonProperty("Amount")
	private double amount;

	@JsonProperty("CanChangeMonthlySaving")
	private boolean canChangeMonthlySaving;

	@JsonProperty("Distribution")
	private List<MonthlySavingFund> distribution;

	@JsonProperty("Id")
	private String id;

	/**
	 * Pause and start dates are kept as plain strings; nothing here parses them or checks that the
	 * pause stop comes after the pause start.
	 */
	@JsonProperty("PauseStartDate")
	private String pauseStartDate;

	@JsonProperty("PauseStopDate")
	private String pauseStopDate;

	@JsonProperty("StartDate")
	private String startDate;

	public MonthlySavings() {
	}

	/**
	 * Creates a monthly savings
	 *
	 * @param accountId accountId
	 * @param amount amount
	 * @param distribution Monthly Saving Fund List
	 * @param pauseStartDate Beginning of leave period
	 * @param pauseStopDate End of leave period
	 * @return Return monthlysavings
	 */
	public static MonthlySavings createMonthlySavings(String accountId, double amount, List<MonthlySavingFund> distribution,
			String pauseStartDate, String pauseStopDate) {
		// Fills account number, id and start date with empty strings and sets
		// canChangeMonthlySaving to true. For example, a plan made for account A with amount 500
		// returns an empty string from getId() rather than null.
		return new MonthlySavings(accountId, "", amount, true, distribution, "", pauseStartDate, pauseStopDate, "");
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public double getAmount() {
		return amount;
	}

	public List<MonthlySavingFund> getDistribution() {
		return distribution;
	}

	public String getId() {
		return id;
	}

	public String getPauseStartDate() {
		return pauseStartDate;
	}

	public String getPauseStopDate() {
		return pauseStopDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public boolean isCanChangeMonthlySaving() {
		return canChangeMonthlySaving;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCanChangeMonthlySaving(boolean canChangeMonthlySaving) {
		this.canChangeMonthlySaving = canChangeMonthlySaving;
	}

	/**
	 * Sets the field distribution.
	 *
	 * @param distribution the distribution to set
	 */
	public void setDistribution(List<MonthlySavingFund> distribution) {
		// Stores the caller's list itself, so later edits to that list show through
		// getDistribution.
		this.distribution = distribution;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPauseStartDate(String pauseStartDate) {
		this.pauseStartDate = pauseStartDate;
	}

	public void setPauseStopDate(String pauseStopDate) {
		this.pauseStopDate = pauseStopDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Arguments follow field order. createMonthlySavings passes them by position, so reordering
	 * the string parameters would silently move values between fields.
	 */
	public MonthlySavings(String accountId, String accountNumber, double amount, boolean canChangeMonthlySaving,
                          List<MonthlySavingFund> distribution, String id, String pauseStartDate, String pauseStopDate, String startDate) {
		this.accountId = accountId;
		this.accountNumber = accountNumber;
		this.amount = amount;
		this.canChangeMonthlySaving = canChangeMonthlySaving;
		this.distribution = distribution;
		this.id = id;
		this.pauseStartDate = pauseStartDate;
		this.pauseStopDate = pauseStopDate;
		this.startDate = startDate;
	}
}
