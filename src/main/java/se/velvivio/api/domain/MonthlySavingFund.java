/*
 * Holds one fund's part of a monthly saving, by fund id, name and whole-number percentage, as
 * listed in the distribution of MonthlySavings and mapped to JSON by Jackson.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MonthlySavingFund {

	@JsonProperty("FundId")
	private String fundId;

	@JsonProperty("FundName")
	private String fundName;

	@JsonProperty("Percentage")
	private int percentage;

	/**
	 * Jackson builds the object empty through this constructor and then fills the fields.
	 */
	public MonthlySavingFund() {
	}

	public String getFundId() {
		return fundId;
	}

	public String getFundName() {
		return fundName;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public MonthlySavingFund(String fundId, String fundName, int percentage) {
		this.fundId = fundId;
		this.fundName = fundName;
		this.percentage = percentage;
	}
}
