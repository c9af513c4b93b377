/*
 * Jackson binds the JSON through constructor parameters; AvailableAmount lands in amount and
 * FromAccountAvailableAmount in fromAmount, so Kotlin names differ from keys.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class GetQuickBalanceResponse(
        @param:JsonProperty("AvailableAmount")
        val amount: Double,
        @param:JsonProperty("BalanceOnly")
        val balanceOnly: Boolean,
        @param:JsonProperty("FromAccountAvailableAmount")
        val fromAmount: Double,
        @param:JsonProperty("IsFromAccountOk")
        val isFromAccountOk: Boolean
)
