package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Pays an e-invoice from the given account.
 */
data class AcceptMelmeVikRequest(
        @field:JsonProperty("InvoiceId") val invoiceId: String?,
        @field:JsonProperty("AccountId") val accountId: String?
)
