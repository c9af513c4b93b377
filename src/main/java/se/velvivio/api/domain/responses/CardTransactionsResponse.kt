/*
 * Binds one page of card transactions together with its paging markers, lastTransactionId and
 * hasMoreTransactions.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.CardTransaction

/**
 * Only requestId and status are nullable. The transaction list and both paging fields are declared
 * non-null.
 */
data class CardTransactionsResponse(
    @JsonProperty("TransactionInformation") val cardTransactions: List<CardTransaction>,
    @JsonProperty("LastTransactionId") val lastTransactionId: String,
    @JsonProperty("HasMoreTransactions") val hasMoreTransactions: Boolean,
    @JsonProperty("RequestId") val requestId: String?,
    @JsonProperty("Status") val status: Status?
)
