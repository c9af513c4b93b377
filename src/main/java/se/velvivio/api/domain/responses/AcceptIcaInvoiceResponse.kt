/*
 * Holds the JSON reply to accepting an invoice. Jackson binds each capitalized key through its
 * constructor-parameter annotation to one read-only property.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * invoiceDate is the only nullable property. userTransactionAmount is kept as text, while
 * invoiceAmount and displayAmount are Doubles.
 */
class AcceptIcaInvoiceResponse(
    @param:JsonProperty("AccountNumber") val accountNumber: String,
    @param:JsonProperty("Handled") val isHandled: Boolean,
    @param:JsonProperty("InvoiceAmount") val invoiceAmount: Double,
    @param:JsonProperty("InvoiceDate") val invoiceDate: String? = "",
    @param:JsonProperty("UserTransactionAmount") val userTransactionAmount: String,
    @param:JsonProperty("UserTransactionDate") val userTransactionDate: String,
    @param:JsonProperty("AvailableOnDemand") val availableOnDemand: Boolean,
    @param:JsonProperty("DisplayAmount") val displayAmount: Double,
    @param:JsonProperty("DisplayDate") val displayDate: String
)
