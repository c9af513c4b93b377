package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Represents the subscription for notifications.
 */
public class NotificationSubscription {
	/**
	 * The id for the device that is being subscribed.
	 */
	@JsonProperty("DeviceApplicationId")
	private String deviceApplicationId;

	/**
	 * A list containing information about the message types that are
	 * subscribed to.
	 */
	@JsonProperty("MessageTypes")
	private List<NotificationMessageType> messageTypes;

	/**
	 * Creates a new instance of {@link NotificationSubscription}.
	 */
	public NotificationSubscription() {
	}

	/**
	 * Gets the device application id.
	 *
	 * @return the deviceApplicationId
	 */
	public String getDeviceApplicationId() {
		// Null until it is set or read from JSON.
		return deviceApplicationId;
	}

	/**
	 * Gets a list of subscribed message types for this device.
	 *
	 * @return the messageTypes
	 */
	public List<NotificationMessageType> getMessageTypes() {
		// Returns the stored list itself, or null if none was set or received. Edits made through
		// it change this subscription.
		return messageTypes;
	}

	/**
	 * Sets the application device id.
	 *
	 * @param deviceApplicationId the deviceApplicationId to set
	 */
	public void setDeviceApplicationId(String deviceApplicationId) {
		this.deviceApplicationId = deviceApplicationId;
	}

	/**
	 * Sets the list of messageTypes.
	 *
	 * @param messageTypes the messageTypes to set
	 */
	public void setMessageTypes(List<NotificationMessageType> messageTypes) {
		// Keeps the caller's list rather than a copy, so later edits to that list show up here.
		this.messageTypes = messageTypes;
	}
}
