/*
 * Request body that reports why a card is blocked and how it was lost. Through the @field
 * annotations, Jackson writes each property under its PascalCase name.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty
import se.velvivio.api.domain.BlockCardReason

/**
 * All six values are non-null, and the country code and date-time are plain strings, so nothing
 * here checks their format.
 */
class CardBlockRequest(@field:JsonProperty("BlockCardReason")
                       val blockCardReason: BlockCardReason,
                       @field:JsonProperty("LostInCountryCode")
                       val lostInCountryCode: String,
                       @field:JsonProperty("ReportedToPolice")
                       val reportedToPolice: Boolean,
                       @field:JsonProperty("LostWithId")
                       val lostWithId: Boolean,
                       @field:JsonProperty("LostWithPin")
                       val lostWithPin: Boolean,
                       @field:JsonProperty("LostDateTime")
                       val lostDateTime: String)
