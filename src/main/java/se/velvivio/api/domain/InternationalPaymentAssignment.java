/*
 * Copies the rate, currency code and amounts of an existing assignment into final fields and
 * returns them through overrides of the base getters. Later changes to the source assignment are
 * therefore not seen here.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InternationalPaymentAssignment extends Assignment {
	
	@JsonProperty("Rate")
	private final Double rate;

	@JsonProperty("FormatedRate")
	private final String formatedRate;
	
	@JsonProperty("CurrencyCode")
	private final String currencyCode;
	
	@JsonProperty("AmountInGivenCurrency")
	private final double amountInGivenCurrency;
	
	@JsonProperty("TransferCost")
	private final double transferCost;
	
	@JsonProperty("AmountWithoutTransferCost")
	private final double amountWithoutTransferCost;
	
	/**
	 * Only these six values are copied from the source; nothing else it holds is carried over by
	 * this constructor.
	 */
	public InternationalPaymentAssignment(Assignment assignment){
		
		this.rate = assignment.getRate();
		
		this.formatedRate = assignment.getFormattedRate();
		
		this.currencyCode = assignment.getCurrencyCode();
		
		// The three amounts are unboxed into primitive doubles, so a null amount, transfer cost or
		// net amount from the source throws NullPointerException, while a null rate is kept.
		this.amountInGivenCurrency = assignment.getAmountInGivenCurrency();
		
		this.transferCost = assignment.getTransferCost();
	
		this.amountWithoutTransferCost = assignment.getAmountWithoutTransferCost();
	}
	
	@Override
	public Double getAmountInGivenCurrency() {
		return amountInGivenCurrency;
	}
	
	@Override
	public Double getAmountWithoutTransferCost() {
		return amountWithoutTransferCost;
	}
	
	@Override
	public String getCurrencyCode() {
		return currencyCode;
	}
	
	public String getFormatedRate() {
		return formatedRate;
	}
	
	@Override
	public Double getRate() {
		return rate;
	}
	
	@Override
	public Double getTransferCost() {
		return transferCost;
	}

}
