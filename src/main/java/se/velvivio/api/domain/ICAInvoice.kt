/*
 * Maps one invoice entry from JSON onto read-only fields. Only invoiceDate is nullable, and it
 * defaults to an empty string. The user transaction amount arrives as text, while the invoice and
 * display amounts are doubles.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class ICAInvoice(
    @JsonProperty("AccountNumber") val accountNumber: String,
    @JsonProperty("AccountName") val accountName: String,
    @JsonProperty("Handled") val isHandled: Boolean,
    @JsonProperty("InvoiceAmount") val invoiceAmount: Double,
    @JsonProperty("InvoiceDate") val invoiceDate: String? = "",
    @JsonProperty("UserTransactionAmount") val userTransactionAmount: String,
    @JsonProperty("UserTransactionDate") val userTransactionDate: String,
    @JsonProperty("DisplayAmount") val displayAmount: Double,
    @JsonProperty("DisplayDate") val displayDate: String,
    @JsonProperty("DisplayDateYear") val displayDateYear: String
)
