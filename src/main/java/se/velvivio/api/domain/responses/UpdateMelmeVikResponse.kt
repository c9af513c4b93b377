package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer to an e-invoice update; the date is kept as an unparsed string.
 */
data class UpdateMelmeVikResponse(@param:JsonProperty("ProposedNewDate") val proposedNewDate: String? = null)
