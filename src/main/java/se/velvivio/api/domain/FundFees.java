/*
 * Holds a fund's fees, each a primitive double, so a missing key reads as 0.0. Each fee has a raw
 * getter, and several also have a Percent getter that builds a new PercentDouble from the value
 * and 2 on every call.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FundFees {

	@JsonProperty("Administration")
	private double administrationFee;

	@JsonProperty("Buy")
	private double buyFee;

	@JsonProperty("Norman")
	private double normanFee;

	@JsonProperty("Sell")
	private double sellFee;

	@JsonProperty("YearlyFee")
	private double yearlyFee;

	public double getAdministrationFee() {
		return administrationFee;
	}

	/**
	 * The raw value is passed to PercentDouble unchanged; for example, 0.5 goes in as 0.5, with no
	 * scaling done here.
	 */
	public PercentDouble getAdministrationFeePercent() {
		return new PercentDouble(administrationFee, 2);
	}

	public double getBuyFee() {
		return buyFee;
	}

	public PercentDouble getBuyFeePercent() {
		return new PercentDouble(buyFee, 2);
	}

	public double getSellFee() {
		return sellFee;
	}

	public PercentDouble getSellFeePercent() {
		return new PercentDouble(sellFee, 2);
	}

	public double getYearlyFee() {
		return yearlyFee;
	}

	public PercentDouble getYearlyFeePercent() {
		return new PercentDouble(yearlyFee, 2);
	}

	public void setAdministrationFee(final double administrationFee) {
		this.administrationFee = administrationFee;
	}

	public void setBuyFee(final double buyFee) {
		this.buyFee = buyFee;
	}

	public void setNormanFee(final double normanFee) {
		this.normanFee = normanFee;
	}

	public void setSellFee(final double sellFee) {
		this.sellFee = sellFee;
	}

	public void setYearlyFee(final double yearlyFee) {
		this.yearlyFee = yearlyFee;
	}

}
