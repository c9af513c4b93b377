package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.NumberFormat;

/**
 * A class that models a pending fund order.
 */
public class FundPendingOrder {

	/**
	 * A model that represents the order type for a fund order.
	 */
	public enum FundOrderType {

		Buy,
		Sell,
		TradeSell,
		TradeBuy

	}

	@JsonProperty("AccountNumber")
	private int accountNumber;

	@JsonProperty("Amount")
	private double amount;

	@JsonProperty("FundId")
	private String fundId;

	@JsonProperty("FundName")
	private String fundName;

	@JsonProperty("Id")
	private String id;

	@JsonProperty("Cancelable")
	private boolean isCancelable;

	@JsonProperty("LiquidationDate")
	private String liquidationDate;

	@JsonProperty("OrderDate")
	private String orderDate;

	@JsonProperty("OrderType")
	private FundOrderType orderType;

	@JsonProperty("Percentage")
	private int percentage;

	@JsonProperty("Shares")
	private double shares;

	/**
	 * Create a new pending fund order.
	 */
	public FundPendingOrder() {
		// Empty constructor.
	}

	/**
	 * Get the account number for this order.
	 *
	 * @return the account number for this order.
	 */
	public int getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Get the amount that is in this order.
	 *
	 * @return the amount that is in this order.
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Get the id for the fund.
	 *
	 * @return the id for the fund.
	 */
	public String getFundId() {
		return fundId;
	}

	/**
	 * Get the fund name.
	 *
	 * @return the fund name.
	 */
	public String getFundName() {
		return fundName;
	}

	/**
	 * Get the id for this order.
	 *
	 * @return the id for this order.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Get the liquidation date for this order.
	 *
	 * @return the liquidation date for this order.
	 */
	public String getLiquidationDate() {
		return liquidationDate;
	}

	/**
	 * Get the order date.
	 *
	 * @return the order date.
	 */
	public String getOrderDate() {
		return orderDate;
	}

	/**
	 * Get the order type for this order.
	 *
	 * @return the order type for this order.
	 */
	public FundOrderType getOrderType() {
		return orderType;
	}

	/**
	 * Get the order type for this order, as a human readable text. For example:
	 * 'Köp'.
	 *
	 * @return the order type for this order, as a human readable text. For
	 * example: 'Köp'.
	 */
	public String getOrderTypeAsText() {
		// Stays empty for any constant without a case below, so a newly added FundOrderType shows
		// as blank text until a case is written for it.
		String text = "";
		// Switching on a null orderType, for example when the JSON had no OrderType, throws
		// NullPointerException.
		switch (orderType) {
			case Buy:
				text = "Köp";
				break;
			case Sell:
				text = "Sälj";
				break;
			case TradeBuy:
				text = "Byte, köp";
				break;
			case TradeSell:
				text = "Byte, sälj";
				break;
		}
		return text;
	}

	/**
	 * Get the percentage for this order.
	 *
	 * @return the percentage for this order
	 */
	public PercentDouble getPercentage() {
		// A new PercentDouble is built on every call from the stored whole-number percentage.
		return new PercentDouble(percentage, 2);
	}

	/**
	 * Get the shares that is in this order, formatted with two decimals.
	 *
	 * @return the shares that is in this order.
	 */
	public String getShares() {
		// Uses the default locale, so separators vary: 1234.5 gives "1,234.50" under an English
		// locale.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(2);
		// With exactly two fraction digits and half-even rounding, 2 gives "2.00" and 2.125 gives
		// "2.12".
		format.setMaximumFractionDigits(2);
		return format.format(shares);
	}

	/**
	 * Check if the order is cancelable or not.
	 *
	 * @return true if the order is cancelable and false if not.
	 */
	public boolean isCancelable() {
		return isCancelable;
	}

}
