/*
 * Data class binding the Insurances JSON array to a non-null list.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

import se.velvivio.api.domain.Insurance

data class InsurancesResponse(
        @param:JsonProperty("Insurances") val insurances: List<Insurance>)
