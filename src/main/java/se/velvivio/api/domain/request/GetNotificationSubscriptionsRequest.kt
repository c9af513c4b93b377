package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model class for get notification subscriptions request.
 *
 * @property deviceApplicationId The device application id
 */
data class GetNotificationSubscriptionsRequest(
    @JsonProperty("DeviceApplicationId")
    val deviceApplicationId: String?
)
