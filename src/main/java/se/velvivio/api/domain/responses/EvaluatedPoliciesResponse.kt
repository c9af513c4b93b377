package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

import se.velvivio.api.domain.AccessPolicy

/**
 * Evaluated policies response.
 *
 * @property policies List of policies.
 */
data class EvaluatedPoliciesResponse(
        @param:JsonProperty("Policies") val policies: List<AccessPolicy> = emptyList()
)
