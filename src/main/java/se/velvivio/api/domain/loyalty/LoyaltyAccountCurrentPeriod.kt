/*
 * Holds the current bonus period read from JSON.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Property names differ from the JSON keys: currentBonusBalance reads floor_current_bonus_balance
 * and amountLeftToNextStep reads ceiling_amount_left_to_next_step, while the unrounded values go
 * to the Double fields and the floor step value goes to floorAmountLeftToNextStep.
 */
class LoyaltyAccountCurrentPeriod(
    @JsonProperty("period") val period: Int,
    @JsonProperty("current_bonus_balance") val currentBonusBalanceDouble: Double,
    @JsonProperty("bonus_paid") val bonusPaid: Int,
    @JsonProperty("bonus_paid_failed") val bonusPaidFailed: Int,
    @JsonProperty("days_left_in_period") val daysLeftInPeriod: Int,
    @JsonProperty("amount_left_to_next_step") val amountLeftToNextStepDouble: Double,
    @JsonProperty("next_bonus_payment") val nextBonusPayment: Int,
    @JsonProperty("floor_current_bonus_balance") val currentBonusBalance: Int,
    @JsonProperty("floor_amount_left_to_next_step") val floorAmountLeftToNextStep: Int,
    @JsonProperty("ceiling_amount_left_to_next_step") val amountLeftToNextStep: Int,
    @JsonProperty("is_qualified_for_stammis_boost") val isQualifiedForStammisBoost: Boolean
)
