/*
 * Request body for buying or selling a fund. A buy sets the debit account, fund, amount and depot
 * client id, and a sell sets the depot client id, fund and a percentage of shares. Fields that a
 * mode does not set keep their defaults of null, 0.0 or 0. Jackson deserializes through the
 * four-argument constructor, the one marked @JsonCreator.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fund buy/sell request model
 */
public class FundBuySellRequest {
	@JsonProperty("DebitAccount")
	private String debitAccount;
	@JsonProperty("FundId")
	private final String fundId;
	@JsonProperty("Amount")
	private double amount;
	@JsonProperty("DepotClientId")
	private final String depotClientId;
	@JsonProperty("PercentageOfShares")
	private int percentageOfShares;

	@JsonCreator public FundBuySellRequest(
		@JsonProperty("DebitAccount") final String debitAccount,
		@JsonProperty("FundId") final String fundId,
		@JsonProperty("Amount") final double amount,
		@JsonProperty("DepotClientId") final String depotClientId) {
		this.debitAccount = debitAccount;
		this.fundId = fundId;
		this.amount = amount;
		this.depotClientId = depotClientId;
	}

	public static FundBuySellRequest createBuyRequest(final String debitAccount,
		final String fundId, final double amount, final String depotClientId) {
		return new FundBuySellRequest(debitAccount, fundId, amount, depotClientId);
	}

	/**
	 * Example: createSellRequest("d1", "f1", 50) gives depotClientId d1, fundId f1 and
	 * percentageOfShares 50, leaving debitAccount null and amount at 0.0.
	 */
	public static FundBuySellRequest createSellRequest(final String depotClientId, final String fundId,
		final int percentageOfShares) {
		return new FundBuySellRequest(depotClientId, fundId, percentageOfShares);
	}

	public String getDepotClientId() {
		return depotClientId;
	}

	/**
	 * Takes depotClientId first, where the buy constructor takes debitAccount first; the different
	 * parameter count keeps the choice between the two overloads unambiguous.
	 */
	public FundBuySellRequest(
		@JsonProperty("DepotClientId") final String depotClientId,
		@JsonProperty("FundId") final String fundId,
		@JsonProperty("PercentageOfShares") final int percentageOfShares) {
		this.fundId = fundId;
		this.depotClientId = depotClientId;
		this.percentageOfShares = percentageOfShares;
	}
}
