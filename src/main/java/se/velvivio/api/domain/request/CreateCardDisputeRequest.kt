/*
 * Carries a card dispute submission as a Jackson-mapped, Java-serializable data class: the card,
 * reason code and description, optional loss and ATM details, and mutable lists of applicant and
 * transaction objects. Its JSON keys mix PascalCase, camelCase and snake_case exactly as written.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Annotations target the backing fields, where Jackson reads the key names; cardId, reasonCode,
 * description and both lists are non-null, every other property accepts null, and all timestamps
 * stay unparsed strings.
 */
data class CreateCardDisputeRequest(
    @field:JsonProperty("ChallengeCode")
    val challengeCode: String?,

    @field:JsonProperty("ResponseCode")
    val responseCode: String?,

    @field:JsonProperty("RequestId")
    val requestId: String?,

    @field:JsonProperty("cardId")
    val cardId: String,

    @field:JsonProperty("reason_code")
    val reasonCode: String,

    @field:JsonProperty("event_code")
    val eventCode: String?,

    @field:JsonProperty("possible_pin_loss_description")
    val possiblePinLossDescription: String?,

    @field:JsonProperty("amount_received_from_atm")
    val amountReceivedFromAtm: Int?,

    @field:JsonProperty("reference_number")
    val referenceNumber: String?,

    @field:JsonProperty("card_lost_timestamp")
    val cardLostTimestamp: String?,

    @field:JsonProperty("card_lost_discovered_timestamp")
    val cardLostDiscoveredTimestamp: String?,

    @field:JsonProperty("card_last_seen")
    val cardLastSeen: String?,

    @field:JsonProperty("card_stored_at_loss")
    val cardStoredAtLoss: String?,

    @field:JsonProperty("description")
    val description: String,

    @field:JsonProperty("applicants")
    val applicants: MutableList<CardDisputeApplicantRequestObject>,

    @field:JsonProperty("transactions")
    val transactions: MutableList<CardDisputeTransactionRequestObject>,
) : Serializable
