package bonus

/**
 * A bank loyalty account's current bonus period, as built from the account's current period and
 * the loyalty levels.
 */
data class LoyaltyPeriodStatus(
        val bonusBalance: Int,
        val bonusPaid: Int,
        val bonusPaidFailed: Int,
        val nextBonusPayment: Int,
        val nextBonusAmount: Int,
        val daysLeftInPeriod: Int,
        val amountLeftToNextStep: Int,
        val currentLevelPointValue: Int,
        val nextLevelPointValue: Int,
        val minimumPointsAchieved: Boolean
)
