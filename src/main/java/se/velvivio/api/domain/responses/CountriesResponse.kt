/*
 * Wraps the list of Country entries read from the Countries key.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.Country

data class CountriesResponse(
    @field:JsonProperty("Countries") val countries: List<Country>
)
