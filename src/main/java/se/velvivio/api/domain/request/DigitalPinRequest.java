/*
 * Immutable request body carrying a card id, an encrypted session key and a Kcv value; all three
 * fields are final, set once in the constructor, and exposed through getters only.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Digital pin request
 */
public class DigitalPinRequest {

	@JsonProperty("CardId")
	private final String cardId;
	@JsonProperty("EncryptedSessionKey")
	private final String encryptedSessionKey;
	@JsonProperty("Kcv")
	private final String kcv;

	public DigitalPinRequest(final String cardId, final String encryptedSessionKey, final String kcv) {
		this.cardId = cardId;
		this.encryptedSessionKey = encryptedSessionKey;
		this.kcv = kcv;
	}

	public String getCardId() {
		return cardId;
	}

	public String getEncryptedSessionKey() {
		return encryptedSessionKey;
	}

	public String getKcv() {
		return kcv;
	}
}
