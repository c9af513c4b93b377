/*
 * Describes a fund held in a depot, adding invested amount, market value, rate, return figures and
 * share count to the Fund data. It declares its own private id and name fields bound to FundId and
 * FundName and overrides the accessors to use them, so Fund's own id and name fields stay
 * separate. Fund's name helpers read Fund's field, so they do not see the FundName value.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FundHolding extends Fund {
	@JsonProperty("FundId")
	private String id;

	@JsonProperty("InvestedAmount")
	private double investedAmount;

	@JsonProperty("MarketValue")
	private double marketValue;

	@JsonProperty("FundName")
	private String name;

	@JsonProperty("Rate")
	private double rate;

	@JsonProperty("ReturnAmount")
	private double returnAmount;

	@JsonProperty("ReturnPercentage")
	private double returnPercentage;

	@JsonProperty("Shares")
	private double shares;

	@Override
	public String getId() {
		return id;
	}

	public double getInvestedAmount() {
		return investedAmount;
	}

	public double getMarketValue() {
		return marketValue;
	}

	@Override
    public String getName() {
		return name;
	}

	public double getRate() {
		return rate;
	}

	public double getReturnAmount() {
		return returnAmount;
	}

	/**
	 * Unlike the other figures, the return percentage is returned as a new PercentDouble built
	 * from the raw value and 2, while its setter takes the raw double.
	 */
	public PercentDouble getReturnPercentage() {
		return new PercentDouble(returnPercentage, 2);
	}

	public double getShares() {
		return shares;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	@Override
	public void setId(final String id) {
		this.id = id;
	}

	public void setInvestedAmount(final double investedAmount) {
		this.investedAmount = investedAmount;
	}

	public void setMarketValue(final double marketValue) {
		this.marketValue = marketValue;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	@Override
	public void setName(final String name) {
		this.name = name;
	}

	public void setRate(final double rate) {
		this.rate = rate;
	}

	public void setReturnAmount(final double returnAmount) {
		this.returnAmount = returnAmount;
	}

	public void setReturnPercentage(final double returnPercentage) {
		this.returnPercentage = returnPercentage;
	}

	public void setShares(final double shares) {
		this.shares = shares;
	}

}
