/*
 * Wraps the loyalty accounts, which the JSON carries under the key accounts; the list is empty by
 * default.
 */
package se.velvivio.api.domain.loyalty.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.loyalty.LoyaltyAccount

class LoyaltyBankInformationResponse(
        @JsonProperty("accounts") val loyaltyAccounts: List<LoyaltyAccount> = emptyList()
)
