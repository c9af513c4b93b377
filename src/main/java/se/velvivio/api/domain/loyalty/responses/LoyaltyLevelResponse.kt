/*
 * Wraps the loyalty levels, which the JSON carries under the key loyaltyAcquis.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.loyalty.LoyaltyLevel

class LoyaltyLevelResponse(
        @JsonProperty("loyaltyAcquis") val loyaltyLevels: List<LoyaltyLevel> = emptyList()
)
