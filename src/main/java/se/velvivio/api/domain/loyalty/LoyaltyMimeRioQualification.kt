/*
 * Pairs a qualification type string with whether that qualification is held.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

class LoyaltyMimeRioQualification(
    @JsonProperty("qualification_type") val qualificationType: String,
    @JsonProperty("has_qualification") val hasQualification: Boolean
)
