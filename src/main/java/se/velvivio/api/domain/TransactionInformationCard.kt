/*
 * Holds a transaction's card details read from JSON. The CardNumber key binds to cardNumberMasked,
 * and every field is a non-null String with no default.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionInformationCard(
    @JsonProperty("CardNumber")
    val cardNumberMasked: String,
    @JsonProperty("CardAcceptorId")
    val cardAcceptorId: String,
    @JsonProperty("CardAcceptorName")
    val cardAcceptorName: String,
    @JsonProperty("RetrievalReference")
    val retrievalReference: String,
    @JsonProperty("TransmissionDate")
    val transmissionDate: String
)
