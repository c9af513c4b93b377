/*
 * Wraps the payee list from the Payees key. It defaults to null, so callers must handle a missing
 * list.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.MelmeVikPayee

data class MelmeVikPayeesResponse(
    @JsonProperty("Payees") val payees: List<MelmeVikPayee>? = null
)
