/*
 * Holds a bonus offer period and its qualification list read from JSON.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalDate

/**
 * The three dates are parsed from yyyy-MM-dd strings into Joda LocalDate, which needs the Joda
 * module registered on the mapper; bonusqualificationlist fills bonusQualifications.
 */
class LoyaltyBankQualification(
    @JsonProperty("bonus_type") val bonusType: String,
    @JsonProperty("bonus_from") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd") val bonusFrom: LocalDate,
    @JsonProperty("bonus_until") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd") val bonusUntil: LocalDate,
    @JsonProperty("offer_end") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd") val offerEnd: LocalDate,
    @JsonProperty("bonusqualificationlist") val bonusQualifications: List<LoyaltyMimeRioQualification>
)
