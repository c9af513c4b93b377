package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wraps the account number of an account.
 *
 * @property accountNumber The account number of the account.
 */
data class AccountWrapper(
        @JsonProperty("AccountNumber")
        val accountNumber: String
)
