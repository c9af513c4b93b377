package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.SwishAccount

/**
 * Contains a list of accounts available to pay with Swish and some other variables.
 */
data class SwishEditOptionsResponse(
        @JsonProperty("AvailableAccounts") val availableAccounts: List<SwishAccount>?,
        @JsonProperty("DefaultTransferAmount")val defaultTransferAmount: Int?,
        @JsonProperty("ValidTransferAmounts")val validTransferAmounts: List<Int>?,
        @JsonProperty("MinimumTemporaryAmount")val minimumTemporaryAmount: Double,
        @JsonProperty("MaximumTemporaryAmount")val maximumTemporaryAmount: Double
)
