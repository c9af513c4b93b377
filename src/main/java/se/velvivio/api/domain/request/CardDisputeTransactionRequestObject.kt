/*
 * One disputed transaction, sent under snake_case names and Serializable; the amount is a Double,
 * so decimals may be inexact.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class CardDisputeTransactionRequestObject(
        @field:JsonProperty("date")
        val date: String,
        @field:JsonProperty("amount")
        val amount: Double,
        @field:JsonProperty("description")
        val description: String
) : Serializable
