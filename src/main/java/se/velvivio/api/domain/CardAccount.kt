/*
 * Holds one account number that a card is linked to.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class CardAccount(
        @field:JsonProperty("AccountNumber")
        val accountNumber: String
)
