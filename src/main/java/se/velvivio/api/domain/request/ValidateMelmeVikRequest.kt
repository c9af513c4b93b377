package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Checks that an e-invoice can be paid from the given account.
 */
data class ValidateMelmeVikRequest(
        @field:JsonProperty("InvoiceId") val invoiceId: String?,
        @field:JsonProperty("AccountId") val accountId: String?
)
