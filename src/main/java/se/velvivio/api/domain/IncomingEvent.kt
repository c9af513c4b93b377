/*
 * Jackson maps a JSON object with capitalised keys, such as Amount and ToAccountId, onto this
 * record; every field is non-null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class IncomingEvent(
    @JsonProperty("Memo") val memo: String,
    @JsonProperty("Amount") val amount: Double,
    @JsonProperty("Description") val description: String,
    @JsonProperty("IncomingDate") val incomingDate: String,
    @JsonProperty("ToAccountId") val toAccountId: String,
    @JsonProperty("ToAccountName") val toAccountName: String,
    @JsonProperty("ToAccountNumber") val toAccountNumber: String
)
