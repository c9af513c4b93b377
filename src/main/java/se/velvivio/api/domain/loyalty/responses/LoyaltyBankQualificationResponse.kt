/*
 * Wraps one qualification read from the key response; it is nullable but has no default, so
 * callers must pass it.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.loyalty.LoyaltyBankQualification

class LoyaltyBankQualificationResponse(
        @JsonProperty("response") val loyaltyBankQualification: LoyaltyBankQualification?
)
