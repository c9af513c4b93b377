/*
 * Carries an update to an existing Swish connection: the shared account fields go to
 * SwishApplicationBase, and this class adds the connection's swishId and an optional temporary
 * amount, all bound by Jackson through the annotated constructor.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Update model for applying Swish connection.
 */
public class SwishUpdate
	extends SwishApplicationBase {

	private static final long serialVersionUID = -8137365686054101080L;

	@JsonProperty("SwishId")
	private final String swishId;
	@JsonProperty("TemporaryAmount")
	private Integer temporaryAmount;

	@JsonCreator
	public SwishUpdate(
		@JsonProperty("AccountId") final String accountId,
		@JsonProperty("MaxAmountPerTransaction") final Integer maxAmountPerTransaction,
		@JsonProperty("SendSwish") final Boolean sendSwish,
		@JsonProperty("SwishId") final String swishId,
		@JsonProperty("TemporaryAmount") final Integer temporaryAmount) {
		// MaxAmountPerTransaction arrives boxed but the base takes a primitive int, so a missing
		// or null value throws NullPointerException while the object is being built.
		super(accountId, maxAmountPerTransaction.intValue(), sendSwish);
		this.swishId = swishId;
		this.temporaryAmount = temporaryAmount;
	}

	public String getSwishId() {
		return swishId;
	}

	public Integer getTemporaryAmount() {
		return temporaryAmount;
	}

	public void setTemporaryAmount(final Integer temporaryAmount) {
		this.temporaryAmount = temporaryAmount;
	}
}
