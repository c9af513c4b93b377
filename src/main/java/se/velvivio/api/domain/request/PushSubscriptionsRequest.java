/*
 * Request body that sets one push subscription for a device application: the numeric subscription
 * id, its description, whether it is subscribed, and the device application id.
 */
package se.velvivio.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PushSubscriptionsRequest {

	@JsonProperty("Id")
	private int id;
	@JsonProperty("Description")
	private String description;
	/**
	 * Boxed, so subscribing can be null; isSubscribing returns the Boolean unchanged, and unboxing
	 * a null value in a condition throws NullPointerException.
	 */
	@JsonProperty("Subscribing")
	private Boolean subscribing;
	@JsonProperty("DeviceApplicationId")
	private String deviceApplicationId;

	public PushSubscriptionsRequest(final int id, final String description,
		final Boolean subscribing, final String deviceApplicationId) {
		this.id = id;
		this.description = description;
		this.subscribing = subscribing;
		this.deviceApplicationId = deviceApplicationId;
	}

	public String getDescription() {
		return description;
	}

	public String getDeviceApplicationId() {
		return deviceApplicationId;
	}

	public int getId() {
		return id;
	}

	public Boolean isSubscribing() {
		return subscribing;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setDeviceApplicationId(final String deviceApplicationId) {
		this.deviceApplicationId = deviceApplicationId;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setSubscribing(final Boolean subscribing) {
		this.subscribing = subscribing;
	}
}
