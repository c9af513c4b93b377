package se.velvivio.api.domain;

/**
 * Enum representing different investment account types.
 */
public enum InvestmentAccountType {

	/**
	 * Depot account
	 */
	Depot,

	/**
	 * ISK account
	 */
	Isk

}
