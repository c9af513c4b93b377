/*
 * Bundles what the loyalty summary section shows: month and time-left texts, bonus point rows with
 * a total, flags for the boost info and bonus level, extra bonuses and a summary total.
 */
package loyalty

data class LoyaltySummaryViewData(
    val isVisible: Boolean,
    val mimeRioViewData: MimeRioViewData,
    val mimeRioPromotionViewData: MimeRioPromotionViewData,
    val monthText: String,
    val timeLeftText: String,
    val bonusPoints: List<BonusPointViewData>,
    val bonusPointsTotalTitle: String,
    val bonusPointsTotalText: String,
    val showBonusBoostInfo: Boolean,
    val showBonusLevel: Boolean,
    val bonusLevel: BonusAmountViewData,
    val additionalBonuses: List<BonusAmountViewData>,
    val bonusSummaryTotalAmount: BonusTotalAmountViewData
)
