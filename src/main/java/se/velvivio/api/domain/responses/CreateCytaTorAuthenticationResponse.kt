/*
 * Binds the reply to starting an authentication order; all three of its own fields are nullable.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.OrderStatus

/**
 * Extends UpdateUrlResponse, so it also carries whatever that base class declares.
 */
class CreateCytaTorAuthenticationResponse(
    @param:JsonProperty("OrderStatus") val orderStatus: OrderStatus?,
    @param:JsonProperty("OrderRef") val orderRef: String?,
    @param:JsonProperty("AutoStartToken") val autostartToken: String?
) : UpdateUrlResponse()
