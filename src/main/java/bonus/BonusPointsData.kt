/*
 * Bundles one month's bonus point entries with their total, the voucher values, the bonus boost
 * flags, the points and days left, and the month strings.
 */
package bonus

data class BonusPointsData(
        val currentMonth: String,
        val bonusPoints: List<BonusPoint>,
        val totalBonusPoints: Int,
        val qualifiedForBonusBoost: Boolean,
        val hasAchievedBonusBoost: Boolean,
        val voucherValue: Int,
        val nextVoucherValue: Int,
        val pointsLeftToNextLevel: Int,
        val daysLeftToCollect: Int,
        val totalVoucherValue: Int,
        val nextVoucherMonth: String,
        val paymentMonth: String,
        val additionalBonuses: List<AdditionalBonus>
)
