/*
 * Binds a collect reply that pairs an order reference with its OrderStatus; both are declared
 * non-null.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.OrderStatus

class CollectCytaTorResponse(
    @param:JsonProperty("OrderRef") val orderRef: String,
    @param:JsonProperty("OrderStatus") val orderStatus: OrderStatus
)
