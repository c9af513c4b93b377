/*
 * Request body whose single field, orderRef, is written as the JSON key OrderRef.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class AuthenticateCytaTorRequest(
    @field:JsonProperty("OrderRef") val orderRef: String
)
