/*
 * Request body carrying a card id and an order reference as CardId and OrderRef; it can be built
 * empty and filled through the setters, or built with the two-argument constructor.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Digital pin collect request
 */
public class DigitalPinCollectRequest {
	@JsonProperty("CardId")
	private String cardId;
	@JsonProperty("OrderRef")
	private String orderRef;

	public DigitalPinCollectRequest() {
	}

	public String getCardId() {
		return cardId;
	}

	public String getOrderRef() {
		return orderRef;
	}

	public void setCardId(final String cardId) {
		this.cardId = cardId;
	}

	public void setOrderRef(final String orderRef) {
		this.orderRef = orderRef;
	}

	public DigitalPinCollectRequest(final String cardId, final String orderRef) {
		this.cardId = cardId;
		this.orderRef = orderRef;
	}
}
