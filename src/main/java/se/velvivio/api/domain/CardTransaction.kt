/*
 * Maps one card transaction from JSON into account and amount wrappers, string dates, raw and
 * cleaned narratives, and card details. It is a plain class rather than a data class, so two
 * instances are equal only when they are the same object.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class CardTransaction(
    @JsonProperty("AccountId") val accountId: AccountWrapper,
    @JsonProperty("Amount") val amount: AmountWrapper,
    @JsonProperty("TransactionId") val transactionId: String,
    @JsonProperty("AuditTime") val auditTime: String,
    @JsonProperty("ValueDate") val valueDate: String,
    @JsonProperty("TransactionDate") val transactionDate: String,
    @JsonProperty("Narrative") val narrative: String,
    @JsonProperty("NarrativeClean") val cleanedNarrative: String,
    @JsonProperty("IsCardItem") val isCardItem: Boolean,
    @JsonProperty("Reversed") val reversed: Boolean,
    @JsonProperty("TransactionInformationCard") val transactionInformationCard: TransactionInformationCard)
