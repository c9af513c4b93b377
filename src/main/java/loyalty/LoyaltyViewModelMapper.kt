/*
 * Converts the loyalty screen's view data into the list models and view models that the bonus
 * fragment feeds to its cards. Each function is a stateless extension that builds a new model per
 * call and copies fields across, sometimes under a different name. Models that appear once per
 * card get fixed ids, while list entries take their id from the view data, and a few visibility
 * flags are derived here from the data's own fields.
 */
package loyalty

import app.mimerio.MimeRioPromotionViewModel
import app.mimerio.MimeRioStatusViewModel
import app.mimerio.MimeRioViewModel
import app.mimerio.BonusAmountViewModel
import app.mimerio.BonusPointsModel
import app.mimerio.BonusPointsTotalModel
import app.mimerio.BonusSummaryTotalModel
import app.mimerio.BonusWheelViewModel
import app.extensions.isValid
import app.loyalty.view.LoyaltyHistoryGroupViewModel
import app.loyalty2.LoyaltyVoucherViewModel
import app.loyalty2.PendingLoyaltyVoucherModel
import app.loyalty2.SpecialLoyaltyVoucherModel

/**
 * Each voucher keeps the id from its data so entries in the same list stay distinct; amount feeds
 * amountText and backgroundColor becomes the voucher background.
 */
fun SpecialVoucherViewData.toVoucherModel() = SpecialLoyaltyVoucherModel()
    .id(id)
    .title(title)
    .subTitle(subTitle)
    .icon(icon)
    .amountText(amount)
    .amountBackgroundColor(amountBackgroundColor)
    .amountTextColor(amountTextColor)
    .footerText(footerText)
    .voucherBackgroundColor(backgroundColor)

/**
 * Pending vouchers carry no footer text or voucher background, unlike the special and level
 * mappings.
 */
fun PendingVoucherViewData.toRewardItemModel() = PendingLoyaltyVoucherModel()
        .id(id)
        .title(title)
        .subTitle(subTitle)
        .icon(icon)
        .amountText(amount)
        .amountTextColor(amountTextColor)
        .amountBackgroundColor(amountBackgroundColor)

/**
 * Same fields as the special voucher mapping, but through this model's set-prefixed setters and a
 * string id.
 */
fun LoyaltyVoucherViewData.toLevelModel() = LoyaltyVoucherViewModel()
        .setStringId(id)
        .setTitle(title)
        .setSubTitle(subTitle)
        .setIcon(icon)
        .setAmountText(amount)
        .setAmountTextColor(amountTextColor)
        .setAmountBackgroundColor(amountBackgroundColor)
        .setFooterText(footerText)
        .setVoucherBackgroundColor(backgroundColor)


/**
 * One summary row per bonus point entry, keyed by its id.
 */
fun BonusPointViewData.toSummaryItemModel(): BonusPointsModel =
        BonusPointsModel()
                .setIdText(id)
                .setIcon(icon)
                .setTitle(title)
                .setPointsText(pointsText)

/**
 * The entry's id becomes the model tag, so each additional bonus row and the level row stay
 * distinguishable.
 */
fun BonusAmountViewData.toSummaryDetailsModel(): BonusAmountViewModel =
        BonusAmountViewModel()
                .setModelTag(id)
                .setTitle(title)
                .setAmountText(amount)
                .setIcon(icon)

/**
 * The fixed id is enough because the summary card holds one total.
 */
fun BonusTotalAmountViewData.toSummaryTotalModel(): BonusSummaryTotalModel =
        BonusSummaryTotalModel()
                .setIdText("bonus_summary_total")
                .setTitle(title)
                .setSubTitle(subTitle)
                .setTotalText(amount)
                .setTextColor(textColor)
                .setViewBackgroundColor(backgroundColor)

/**
 * The info text is shown only when paidText is non-null and its string passes isValid; a null
 * paidText makes the safe-call chain null, and null == true is false.
 */
fun MimeRioViewData.toMimeRioModel(): MimeRioViewModel {
    return MimeRioViewModel()
            .setModelTag("bank_bonus_view")
            .setTitle(title)
            .setText(text)
            .setInfoText(paidText)
            .setInfoTextVisible(paidText?.toString()?.isValid() == true)
            .setStarIconVisible(showMaxBonusFooter)
            .setWalletIconVisible(showMaxBonusText)
            .setMimeRioStatusViewModels(
                    statuses.map { account ->
                        MimeRioStatusViewModel(
                                title = account.cardNumber,
                                statusTextLeft = account.statusTextLeft,
                                statusTextRight = account.statusTextRight,
                                bonusPointText = account.statusText,
                                minBonusPoints = account.minBonusPoints,
                                maxBonusPoints = account.maxBonusPoints,
                                bonusPoints = account.currentBonusPoints,
                                bonusProgressBarVisible = !account.hasReachedMaxBonus,
                                maxBonusText = account.maxBonusText,
                                maxBonusTextVisible = account.hasReachedMaxBonus
                        )
                    }
            )
}

/**
 * The callback is passed through untouched; the fragment supplies one that reports the promotion
 * title.
 */
fun MimeRioPromotionViewData.toMimeRioPromotionModel(onReadMoreSelected: () -> Unit): MimeRioPromotionViewModel {
    return MimeRioPromotionViewModel()
        .setModelTag("bank_bonus_promotion_view")
        .setTitle(title)
        .setText(text)
        .setIcon(icon)
        .setReadMoreText(readMoreText)
        .setOnReadMoreSelected(onReadMoreSelected)
}

/**
 * Built by constructor; the card number becomes the group header and rows are passed on as they
 * are.
 */
fun LoyaltyHistoryGroupViewData.toHistoryItemModel(): LoyaltyHistoryGroupViewModel =
        LoyaltyHistoryGroupViewModel(
                header = cardNumber,
                title = title,
                sumAmount = amount,
                sumPointsText = pointsText,
                sumPoints = points,
                points = rows
        )

/**
 * The wheel shows only the month and time-left texts from the summary data.
 */
fun LoyaltySummaryViewData.toBonusWheelModel(): BonusWheelViewModel =
        BonusWheelViewModel()
                .setIdString("bonus_wheel_card")
                .setMonthText(monthText)
                .setTimeLeftText(timeLeftText)

/**
 * Icons are taken from bonusPoints in order, one per entry, so an empty list gives an empty icon
 * row.
 */
fun LoyaltySummaryViewData.toBonusPointsModel(): BonusPointsTotalModel =
        BonusPointsTotalModel()
                .setIdText("bonus_points_total")
                .setTitle(bonusPointsTotalTitle)
                .setTotalPointsText(bonusPointsTotalText)
                .setIcons(bonusPoints.map { it.icon })
