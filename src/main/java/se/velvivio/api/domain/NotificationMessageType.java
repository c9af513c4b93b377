package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Domain class representing different notification message types.
 */
public class NotificationMessageType {

	/**
	 * These two fields are not annotated. Under default Jackson settings they bind through their
	 * getters and setters as additionalText and clientMessageType, not as capitalized names.
	 */
	private String additionalText;
	private boolean clientMessageType;
	@JsonProperty("Description")
	private String description;

	@JsonProperty("Id")
	private int id;

	/**
	 * A Boolean rather than a boolean, so a missing Subscribing value stays null instead of
	 * becoming false.
	 */
	@JsonProperty("Subscribing")
	private Boolean subscribing;

	/**
	 * Gets the additional text
	 *
	 * @return the additionalText
	 */
	public String getAdditionalText() {
		return additionalText;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Check if message is subscribing
	 *
	 * @return the isSubscribing
	 */
	public Boolean isSubscribing() {
		// May return null. Unboxing the result into a boolean then throws NullPointerException.
		return subscribing;
	}

	/**
	 * Check if message has clientMessageType
	 *
	 * @return the clientMessageType
	 */
	public boolean isClientMessageType() {
		return clientMessageType;
	}

	/**
	 * Sets the additionalText on the message.
	 *
	 * @param additionalText the additionalText to set
	 */
	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}

	/**
	 * Sets the clientMessageType on the message.
	 *
	 * @param clientMessageType the clientMessageType to set
	 */
	public void setClientMessageType(boolean clientMessageType) {
		this.clientMessageType = clientMessageType;
	}

	/**
	 * Sets the description on the message.
	 *
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the id on the message.
	 *
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the subscribing on the message.
	 *
	 * @param subscribing the subscribing to set
	 */
	public void setSubscribing(Boolean subscribing) {
		this.subscribing = subscribing;
	}

}
