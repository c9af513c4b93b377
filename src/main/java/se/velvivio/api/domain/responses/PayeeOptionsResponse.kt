/*
 * Binds the PayeeOptions JSON array and implements Serializable, so Java serialization also needs
 * serializable PayeeOptions.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import se.velvivio.api.domain.PayeeOptions

data class PayeeOptionsResponse(
        @param:JsonProperty("PayeeOptions") val payeeOptions: List<PayeeOptions>
) : Serializable
