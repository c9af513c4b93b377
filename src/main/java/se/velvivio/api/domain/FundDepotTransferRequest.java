/*
 * Immutable request body that Jackson serializes straight from its final fields under
 * TransferAccountId, Amount and Memo; the constructor's message argument becomes Memo.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FundDepotTransferRequest {
	@JsonProperty("TransferAccountId")
	private final String transferAccountId;
	@JsonProperty("Amount")
	private final double amount;
	@JsonProperty("Memo")
	private final String memo;

	public FundDepotTransferRequest(final String transferAccountId, final double amount, final String message) {
		this.transferAccountId = transferAccountId;
		this.amount = amount;
		this.memo = message;
	}

}
