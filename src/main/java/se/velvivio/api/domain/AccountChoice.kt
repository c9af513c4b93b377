package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One choice of the account master data, such as a money origin.
 */
data class AccountChoice(
        @param:JsonProperty("Code") val code: String,
        @param:JsonProperty("Description") val description: String
)
