/*
 * Binds a single flag, IsKivraCustomer, from the JSON reply.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class CustomerKivraResponse(
    @param:JsonProperty("IsKivraCustomer") val isKivraCustomer: Boolean
)
