/*
 * Turns the loyalty screen state into a view state. An error or loading flag ends the work early;
 * otherwise one LoyaltyBonusData snapshot feeds four builders, for vouchers, the points summary,
 * the monthly history and the level list. The builders read only their own slice of that snapshot
 * plus the string sources, so they share no mutable state and their order does not matter. Voucher
 * lists are filtered against the current day, which is read again on each call, and are ordered by
 * two comparators declared at top level. Colours, icons and strings are chosen by small when
 * mappings over the domain enums.
 */
package loyalty

import android.annotation.SuppressLint
import bonus.AdditionalBonus
import bonus.MimeRio
import bonus.MimeRioAccount
import bonus.BonusHistoryGroup
import bonus.BonusPoint
import bonus.LoadState
import bonus.LoyaltyBonusData
import app.common.StringProvider
import app.common.TextFormatter
import app.extensions.AmountFormatter
import java.util.Locale
import org.joda.time.LocalDate
import se.velvivio.R
import se.velvivio.api.domain.loyalty.DetailedBalanceType
import se.velvivio.api.domain.loyalty.LoyaltyLevel
import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import se.velvivio.api.domain.loyalty.SenderType
import se.velvivio.api.domain.loyalty.ValidOpCoType
import se.velvivio.api.domain.loyalty.VoucherCodeType
import se.velvivio.api.domain.loyalty.VoucherType

/**
 * Resolved on each read, so voucher date filtering follows the current day.
 */
private val dateToday: LocalDate get() = LocalDate.now()
/**
 * Orders vouchers for the common list. ADHOC code types come before the rest, and vouchers with
 * the same code type are ordered by earliest validToDate first.
 */
private val voucherComparator = Comparator<LoyaltyVoucher> { first, second ->
    compareVouchers(first, second)
}
/**
 * Sorts history groups by kind through bonusEntryRank, so a PartnerGroup (rank 3) lands after an
 * IcaGroup (rank 2). Two groups of the same class compare as equal, except PartnerGroups, which
 * are ordered by name with case-sensitive String comparison. Because sortedWith is stable, equal
 * groups keep their input order.
 */
val bonusComparator = Comparator<BonusHistoryGroup> { first, second ->
    when {
        // Checking that both runtime classes match comes first, and it is what makes the cast of
        // second on the next line valid once first is known to be a PartnerGroup.
        first::class == second::class -> when (first) {
            is BonusHistoryGroup.PartnerGroup -> first.name.compareTo((second as BonusHistoryGroup.PartnerGroup).name)
            else -> 0
        }

        else -> bonusEntryRank(first).compareTo(bonusEntryRank(second))
    }
}

/**
 * Public entry point. It passes its arguments unchanged to uiState, which picks the error,
 * loading, empty or loaded state.
 */
fun toLoyaltyState(
    state: State,
    stringProvider: StringProvider,
    textFormatter: TextFormatter,
): LoyaltyViewState = uiState(
    state = state,
    stringProvider = stringProvider,
    textFormatter = textFormatter,
)

private fun uiState(
    state: State,
    stringProvider: StringProvider,
    textFormatter: TextFormatter,
): LoyaltyViewState {
    // Error is checked before loading, so a state flagged as both shows the error screen.
    if (state.isError) {
        return LoyaltyViewState.Error(
            title = stringProvider.getString(R.string.loyalty_error_title),
            text = stringProvider.getString(R.string.loyalty_error_text),
            image = R.drawable.dropped_ice_cream,
        )
    }
    // The loading state carries no data, so any bonus data already held in the state is ignored
    // while this flag is set.
    if (state.isLoading) return LoyaltyViewState.Loading

    // With no error, no loading and no bonus data, the result is the empty state rather than a
    // partly built screen.
    val bonusData = state.loyaltyBonusData ?: return LoyaltyViewState.Empty
    // All four sections come from the same bonusData snapshot, and the level list reads only its
    // loyaltyLevels.
    return LoyaltyViewState.Loaded(
        myLoyaltyVouchersViewData = bonusScreen(
            bonusData = bonusData,
            stringProvider = stringProvider,
        ),
        loyaltySummaryViewData = buildBonusPage(
            bonusData = bonusData,
            stringProvider = stringProvider,
            textFormatter = textFormatter,
        ),
        loyaltyHistoryViewData = bonusHistoryItems(
            bonusData = bonusData,
            stringProvider = stringProvider,
        ),
        loyaltyLevelsListViewData = levelItems(
            levels = bonusData.loyaltyLevels,
            stringProvider = stringProvider,
        ),
    )
}

/**
 * The lint suppression covers the String.format calls below, which format with the default locale.
 */
@SuppressLint("DefaultLocale")
private fun buildBonusPage(
    bonusData: LoyaltyBonusData,
    stringProvider: StringProvider,
    textFormatter: TextFormatter,
): LoyaltySummaryViewData {
    // This flag switches several parts of the summary: whether the bonus level row shows, the
    // total's title string, its text colour and its background colour.
    val hasExtraBonusPoints = bonusData.bonusPointsData.additionalBonuses.isNotEmpty()
    // The promotion card is visible exactly when mimeRioSection's showMimeRio is false, so one of
    // the two is always shown and never both. Month names are lowercased and then given an initial
    // capital, so "MARCH" becomes "March".
    return LoyaltySummaryViewData(
        isVisible = true,
        mimeRioViewData = mimeRioSection(
            mimeRio = bonusData.mimeRio,
            stringProvider = stringProvider,
            textFormatter = textFormatter,
        ),
        mimeRioPromotionViewData = MimeRioPromotionViewData(
            isVisible = !bonusData.mimeRio.isQualified || bonusData.mimeRio.bonusAccounts.isEmpty(),
            title = stringProvider.getString(R.string.bank_bonus_promotion_title),
            text = stringProvider.getString(R.string.bank_bonus_promotion_text),
            readMoreText = stringProvider.getString(R.string.bank_bonus_promotion_read_more),
            icon = R.drawable.ic_wallet,
        ),
        monthText = bonusData.bonusPointsData.currentMonth.lowercase(Locale.getDefault())
            .replaceFirstChar { it.uppercaseChar() },
        timeLeftText = String.format(
            stringProvider.getString(R.string.bonus_wheel_days_left),
            bonusData.bonusPointsData.daysLeftToCollect.toString(),
        ),
        bonusPoints = bonusData.bonusPointsData.bonusPoints.toBonusPointItems(),
        bonusPointsTotalTitle = stringProvider.getString(R.string.bonus_points_total_title),
        bonusPointsTotalText = "${bonusData.bonusPointsData.totalBonusPoints} p",
        showBonusBoostInfo = bonusData.bonusPointsData.qualifiedForBonusBoost && !bonusData.bonusPointsData.hasAchievedBonusBoost,
        showBonusLevel = hasExtraBonusPoints,
        bonusLevel = BonusAmountViewData(
            id = "id_bonus_level",
            icon = null,
            title = stringProvider.getString(R.string.your_bonus),
            amount = bonusData.bonusPointsData.voucherValue.toString(),
        ),
        additionalBonuses = mimeRioItems(bonusData.bonusPointsData.additionalBonuses),
        bonusSummaryTotalAmount = BonusTotalAmountViewData(
            isVisible = true,
            title = stringProvider.getString(
                if (hasExtraBonusPoints) R.string.your_total_bonus
                else R.string.your_bonus
            ),
            subTitle = if (bonusData.bonusPointsData.totalVoucherValue != 0) {
                // The subtitle names the month the next voucher arrives, capitalised the same way
                // as monthText.
                String.format(
                    stringProvider.getString(R.string.arrives_in),
                    bonusData.bonusPointsData.nextVoucherMonth.lowercase(Locale.getDefault())
                        .replaceFirstChar { it.uppercaseChar() },
                )
            } else {
                // A zero totalVoucherValue has no arrival to announce, so the subtitle is left
                // out.
                null
            },
            textColor = if (hasExtraBonusPoints) {
                // With additional bonuses, the total uses this text colour together with the
                // secondary pink background set below.
                R.color.black_transparent_87
            } else {
                // Without additional bonuses, the regular text colour is paired with the plain
                // bonus pink background.
                R.color.textRegular
            },
            amount = bonusData.bonusPointsData.totalVoucherValue.toString(),
            backgroundColor = if (hasExtraBonusPoints) {
                R.color.secondary_bonus_pink
            } else {
                R.color.bonus_pink
            },
        ),
    )
}

/**
 * Each additional bonus becomes one amount row. Its id comes from the list position
 * ("bank_bonus_0", "bank_bonus_1"), so ids are unique within the list but move when the order
 * changes.
 */
private fun mimeRioItems(additionalBonuses: List<AdditionalBonus>): List<BonusAmountViewData> =
    additionalBonuses.mapIndexed { index, bonus ->
        BonusAmountViewData(
            id = "bank_bonus_$index",
            icon = R.drawable.ic_money_bag_plus,
            title = bonus.description,
            amount = bonus.amount.toString(),
        )
    }

/**
 * mapIndexed hands bonusPointItem each point together with its position, and that position becomes
 * the row id.
 */
fun List<BonusPoint>.toBonusPointItems(): List<BonusPointViewData> = mapIndexed(::bonusPointItem)

/**
 * Maps one collected balance to a coloured row. pointsText and points carry the same number: one
 * with a " p" suffix for display and one raw.
 */
private fun bonusPointItem(index: Int, point: BonusPoint): BonusPointViewData =
    BonusPointViewData(
        id = "bonus_point_$index",
        color = when (point.type) {
            // Both when blocks name every DetailedBalanceType without an else, so a new constant
            // fails to compile until it gets a colour and an icon here.
            DetailedBalanceType.ICA_STORE -> R.color.ica_red_light
            DetailedBalanceType.ICA_PHARMACY -> R.color.ica_green_apotek_hjartat
            DetailedBalanceType.ICA_INSURANCE -> R.color.ica_blue_light
            DetailedBalanceType.ICA_PAYMENT_CARD -> R.color.ica_purple_light
            // UNKNOWN borrows the payment card colour.
            DetailedBalanceType.UNKNOWN -> R.color.ica_purple_light
        },
        icon = when (point.type) {
            DetailedBalanceType.ICA_STORE -> R.drawable.ic_bonus_house
            DetailedBalanceType.ICA_PHARMACY -> R.drawable.ic_bonus_heart
            DetailedBalanceType.ICA_INSURANCE -> R.drawable.ic_bonus_umbrella
            DetailedBalanceType.ICA_PAYMENT_CARD -> R.drawable.ic_bonus_card
            // UNKNOWN also borrows the payment card icon, so unknown balances look the same as
            // card balances.
            DetailedBalanceType.UNKNOWN -> R.drawable.ic_bonus_card
        },
        title = point.description,
        pointsText = "${point.points} p",
        points = point.points,
    )

/**
 * The first matching branch wins. A MONTLY code type always gives the plain bonus title, whatever
 * its voucherType. Only after that check do WELCOME, COMMON and HIDDEN_REWARD pick a
 * sender-specific title.
 */
private fun voucherTitle(
    voucher: LoyaltyVoucher,
    stringProvider: StringProvider,
): String = when {
    voucher.voucherCodeType == VoucherCodeType.MONTLY -> stringProvider.getString(R.string.bonus)
    voucher.voucherType == VoucherType.WELCOME -> welcomeTitle(voucher, stringProvider)
    voucher.voucherType == VoucherType.COMMON -> extraBonusTitle(voucher, stringProvider)
    voucher.voucherType == VoucherType.HIDDEN_REWARD -> hiddenRewardTitle(voucher, stringProvider)
    else -> stringProvider.getString(R.string.bonus)
}

/**
 * Every SenderType has its own branch, and the MONTLY sender falls back to the plain bonus title,
 * as it does in the other two title helpers.
 */
private fun extraBonusTitle(
    voucher: LoyaltyVoucher,
    stringProvider: StringProvider,
): String = when (voucher.senderType) {
    SenderType.INSURANCE -> stringProvider.getString(R.string.extra_bonus_insurance)
    SenderType.BANK -> stringProvider.getString(R.string.extra_bonus_bank)
    SenderType.MONTLY -> stringProvider.getString(R.string.bonus)
    SenderType.ICA -> stringProvider.getString(R.string.extra_bonus_ica)
    SenderType.PHARMACY -> stringProvider.getString(R.string.extra_bonus_pharmacy)
    SenderType.UNKNOWN -> stringProvider.getString(R.string.extra_bonus_unknown)
}

/**
 * Uses the same sender mapping as extraBonusTitle, with the welcome strings.
 */
private fun welcomeTitle(
    voucher: LoyaltyVoucher,
    stringProvider: StringProvider,
): String = when (voucher.senderType) {
    SenderType.INSURANCE -> stringProvider.getString(R.string.welcome_title_insurance)
    SenderType.BANK -> stringProvider.getString(R.string.welcome_title_bank)
    SenderType.MONTLY -> stringProvider.getString(R.string.bonus)
    SenderType.ICA -> stringProvider.getString(R.string.welcome_title_ica)
    SenderType.PHARMACY -> stringProvider.getString(R.string.welcome_title_pharmacy)
    SenderType.UNKNOWN -> stringProvider.getString(R.string.welcome_title_unknown)
}

/**
 * Uses the same sender mapping, with the hidden-reward strings. It is reached only for
 * HIDDEN_REWARD vouchers whose code type is not MONTLY.
 */
private fun hiddenRewardTitle(
    voucher: LoyaltyVoucher,
    stringProvider: StringProvider,
): String = when (voucher.senderType) {
    SenderType.INSURANCE -> stringProvider.getString(R.string.hidden_reward_title_insurance)
    SenderType.BANK -> stringProvider.getString(R.string.hidden_reward_title_bank)
    SenderType.MONTLY -> stringProvider.getString(R.string.bonus)
    SenderType.ICA -> stringProvider.getString(R.string.hidden_reward_title_ica)
    SenderType.PHARMACY -> stringProvider.getString(R.string.hidden_reward_title_pharmacy)
    SenderType.UNKNOWN -> stringProvider.getString(R.string.hidden_reward_title_unknown)
}

/**
 * Supplies the place name that fills the valid_for footer template.
 */
private fun validForText(
    type: ValidOpCoType,
    stringProvider: StringProvider,
): String = when (type) {
    ValidOpCoType.VALID_ICA_AND_PHARMACY -> stringProvider.getString(R.string.ica_stores_and_pharmacy)
    ValidOpCoType.VALID_ONLY_ICA -> stringProvider.getString(R.string.ica_stores)
    ValidOpCoType.VALID_ONLY_PHARMACY -> stringProvider.getString(R.string.apoteket_hjartat)
    // UNKNOWN yields empty text, so the footer shows the template with no place filled in.
    ValidOpCoType.UNKNOWN -> ""
}

/**
 * A MONTLY code type overrides the sender. The MONTLY and UNKNOWN senders also share the monthly
 * colour.
 */
private fun backgroundColor(voucher: LoyaltyVoucher): Int =
    if (voucher.voucherCodeType == VoucherCodeType.MONTLY) {
        R.color.bonus_voucher_background_monthly
    } else {
        when (voucher.senderType) {
            SenderType.INSURANCE -> R.color.bonus_voucher_background_insurance
            SenderType.BANK -> R.color.bonus_voucher_background_bank
            SenderType.MONTLY -> R.color.bonus_voucher_background_monthly
            // Only this sender gives hidden rewards their own colour. amountBackgroundColor makes
            // the same split, but amountTextColor does not.
            SenderType.ICA -> if (voucher.voucherType == VoucherType.HIDDEN_REWARD) {
                R.color.bonus_voucher_background_ica_hidden_reward
            } else {
                R.color.bonus_voucher_background_ica
            }
            SenderType.PHARMACY -> R.color.bonus_voucher_background_pharmacy
            SenderType.UNKNOWN -> R.color.bonus_voucher_background_monthly
        }
    }

/**
 * Follows the same precedence as backgroundColor but has no hidden-reward split, so hidden and
 * ordinary vouchers from one sender share an amount text colour.
 */
private fun amountTextColor(voucher: LoyaltyVoucher): Int =
    if (voucher.voucherCodeType == VoucherCodeType.MONTLY) {
        R.color.bonus_voucher_amount_text_monthly
    } else {
        when (voucher.senderType) {
            SenderType.INSURANCE -> R.color.bonus_voucher_amount_text_insurance
            SenderType.BANK -> R.color.bonus_voucher_amount_text_bank
            SenderType.MONTLY -> R.color.bonus_voucher_amount_text_monthly
            SenderType.ICA -> R.color.bonus_voucher_amount_text_ica
            SenderType.PHARMACY -> R.color.bonus_voucher_amount_text_pharmacy
            SenderType.UNKNOWN -> R.color.bonus_voucher_amount_text_monthly
        }
    }

/**
 * Follows the same precedence as backgroundColor, including the hidden-reward split for one
 * sender.
 */
private fun amountBackgroundColor(voucher: LoyaltyVoucher): Int =
    if (voucher.voucherCodeType == VoucherCodeType.MONTLY) {
        R.color.bonus_voucher_amount_background_monthly
    } else {
        when (voucher.senderType) {
            SenderType.INSURANCE -> R.color.bonus_voucher_amount_background_insurance
            SenderType.BANK -> R.color.bonus_voucher_amount_background_bank
            SenderType.MONTLY -> R.color.bonus_voucher_amount_background_monthly
            SenderType.ICA -> if (voucher.voucherType == VoucherType.HIDDEN_REWARD) {
                R.color.bonus_voucher_amount_background_ica_hidden_reward
            } else {
                R.color.bonus_voucher_amount_background_ica
            }
            SenderType.PHARMACY -> R.color.bonus_voucher_amount_background_pharmacy
            SenderType.UNKNOWN -> R.color.bonus_voucher_amount_background_monthly
        }
    }

/**
 * Builds the ordinary voucher cards in three steps. First, vouchers whose validFromDate is after
 * today are dropped; a voucher valid from today is kept. Next, only COMMON and WELCOME types
 * remain. Finally, voucherComparator orders them. A voucher that starts tomorrow appears on its
 * own once that day comes, because dateToday is read again on every call.
 */
private fun commonVoucherItems(
    vouchers: List<LoyaltyVoucher>,
    stringProvider: StringProvider,
): List<LoyaltyVoucherViewData> =
    vouchers
        .filter { !it.validFromDate.isAfter(dateToday) }
        .filter { it.voucherType == VoucherType.COMMON || it.voucherType == VoucherType.WELCOME }
        .sortedWith(voucherComparator)
        .map { voucher ->
            LoyaltyVoucherViewData(
                id = "loyalty_voucher_${voucher.voucherId}",
                title = voucherTitle(voucher, stringProvider),
                subTitle = String.format(
                    stringProvider.getString(R.string.valid_to),
                    voucher.validToDate.toString("YYYY-MM-dd"),
                ),
                icon = null,
                amount = voucher.voucherAmount.toString(),
                amountTextColor = amountTextColor(voucher),
                amountBackgroundColor = amountBackgroundColor(voucher),
                backgroundColor = backgroundColor(voucher),
                footerText = String.format(
                    stringProvider.getString(R.string.valid_for),
                    validForText(voucher.validOpCoType, stringProvider),
                ),
            )
        }

/**
 * Builds the same card content as commonVoucherItems, but only for HIDDEN_REWARD vouchers, ordered
 * by validFromDate with the oldest first. The separate "special_voucher_" id prefix keeps these
 * ids apart from the ordinary voucher ids.
 */
private fun hiddenRewardItems(
    vouchers: List<LoyaltyVoucher>,
    stringProvider: StringProvider,
): List<SpecialVoucherViewData> =
    vouchers
        .filter { !it.validFromDate.isAfter(dateToday) }
        .filter { it.voucherType == VoucherType.HIDDEN_REWARD }
        .sortedBy { it.validFromDate }
        .map { voucher ->
            SpecialVoucherViewData(
                id = "special_voucher_${voucher.voucherId}",
                title = voucherTitle(voucher, stringProvider),
                subTitle = String.format(
                    stringProvider.getString(R.string.valid_to),
                    voucher.validToDate.toString("YYYY-MM-dd"),
                ),
                icon = null,
                amount = voucher.voucherAmount.toString(),
                amountTextColor = amountTextColor(voucher),
                amountBackgroundColor = amountBackgroundColor(voucher),
                backgroundColor = backgroundColor(voucher),
                footerText = String.format(
                    stringProvider.getString(R.string.valid_for),
                    validForText(voucher.validOpCoType, stringProvider),
                ),
            )
        }

/**
 * Produces at most one card. The pending voucher appears only when showPendingVoucher is set and
 * pendingVoucherValue is positive, so a zero value gives no card. Its date is formatted as the day
 * and the full month name.
 */
private fun pendingVoucherItems(
    bonusData: LoyaltyBonusData,
    stringProvider: StringProvider,
): List<PendingVoucherViewData> =
    if (bonusData.showPendingVoucher && bonusData.pendingVoucherValue > 0) {
        listOf(
            PendingVoucherViewData(
                id = "pending_voucher",
                title = stringProvider.getString(R.string.loyalty_bonus_coming),
                subTitle = String.format(
                    stringProvider.getString(R.string.loyalty_bonus_coming_to_card),
                    bonusData.pendingVoucherDate?.toString("dd MMMM"),
                ),
                icon = null,
                amount = bonusData.pendingVoucherValue.toString(),
                amountTextColor = R.color.textRegular,
                amountBackgroundColor = R.color.bonus_voucher_amount_background_pending,
            ),
        )
    } else {
        // An empty list here counts toward bonusScreen's empty-state check, just like the two
        // voucher lists.
        emptyList()
    }

/**
 * Assembles the voucher section from three lists. The empty-state text shows only when all three
 * lists are empty.
 */
private fun bonusScreen(
    bonusData: LoyaltyBonusData,
    stringProvider: StringProvider,
): MyLoyaltyVouchersViewData {
    // Hidden rewards read every ad hoc voucher, including any that also appear among the month
    // vouchers.
    val specialVouchers = hiddenRewardItems(bonusData.adHocVouchers, stringProvider)
    // Kotlin's list minus removes each ad hoc voucher that equals an entry in monthVouchers.
    // LoyaltyVoucher equality therefore decides which vouchers the common list excludes.
    val vouchers = commonVoucherItems(bonusData.adHocVouchers - bonusData.monthVouchers, stringProvider)
    val pendingVouchers = pendingVoucherItems(bonusData, stringProvider)
    // The footer row to redeemed vouchers shows only when the list returned by
    // sortByRedeemDateDesc is not empty.
    return MyLoyaltyVouchersViewData(
        isVisible = true,
        title = stringProvider.getString(R.string.my_loyalty_bonus_title),
        emptyStateText = stringProvider.getString(R.string.loyalty_voucher_empty_text),
        showEmptyState = specialVouchers.isEmpty() && vouchers.isEmpty() && pendingVouchers.isEmpty(),
        pendingVouchers = pendingVouchers,
        specialVouchers = specialVouchers,
        loyaltyVouchers = vouchers,
        footerRowText = stringProvider.getString(R.string.view_redemmed_vouchers),
        showFooterRow = bonusData.redeemedVouchers.sortByRedeemDateDesc().isNotEmpty(),
    )
}

/**
 * Skips the level with the lowest levelId and numbers the rest from 1 in id order. For example,
 * levels with ids 0, 1 and 2 produce two items, titled with 1 and 2, built from the levels with
 * ids 1 and 2. An empty or single-level input gives an empty list.
 */
private fun levelItems(
    levels: List<LoyaltyLevel>,
    stringProvider: StringProvider,
): List<LevelItem> =
    levels
        .sortedBy { it.levelId }
        .drop(1)
        .mapIndexed { index, level ->
            LevelItem(
                title = String.format(
                    stringProvider.getString(R.string.loyalty_levels_level_with_number),
                    index + 1,
                ),
                // 9999999 marks a level without an upper bound
                text = if (level.pointValueTom != 9999999) {
                    // A bounded level shows its range from pointValueFrom to pointValueTom.
                    String.format(
                        stringProvider.getString(R.string.between_points),
                        level.pointValueFrom,
                        level.pointValueTom,
                    )
                } else {
                    // The open-ended level shows only its lower bound.
                    String.format(
                        stringProvider.getString(R.string.above_points),
                        level.pointValueFrom,
                    )
                },
                value = level.voucherValue.toString(),
            )
        }

/**
 * Builds one view entry per month of history, keeping each LoadState wrapper and building the view
 * data inside the lambda passed to its map. The title joins the capitalised month name, a colon
 * and the summed bonus formatted without a sign. The lint suppression covers the default-locale
 * formatting used below.
 */
@SuppressLint("DefaultLocale")
private fun bonusHistoryItems(
    bonusData: LoyaltyBonusData,
    stringProvider: StringProvider,
): List<LoadState<LoyaltyHistoryViewData>> =
    bonusData.bonusHistory.map { loadState ->
        loadState.map { bonusHistory ->
            val title = "${
                bonusHistory.loyaltyMonth.lowercase(Locale.getDefault()).replaceFirstChar { it.uppercaseChar() }
            }: ${AmountFormatter.format(bonusHistory.sumBonusAmount, withSign = false)}"
            // Groups are ordered with bonusComparator before flattening, because one
            // BankCardsGroup can expand into several rows. Only the group that carries per-balance
            // points lists them as description and points rows.
            val groups = bonusHistory.historyGroups
                .sortedWith(bonusComparator)
                .flatMap { historyGroup ->
                    when (historyGroup) {
                        is BonusHistoryGroup.BankVoucherGroup -> listOf(
                            LoyaltyHistoryGroupViewData(
                                cardNumber = null,
                                title = stringProvider.getString(R.string.bonus_from_bank),
                                amount = AmountFormatter.format(historyGroup.voucherValue, withSign = false),
                                pointsText = null,
                                points = null,
                                rows = emptyList(),
                            ),
                        )

                        is BonusHistoryGroup.BankCardsGroup -> {
                            // Card numbers are there only to tell cards apart. With two cards,
                            // each row shows its last four digits; with one card, the row shows
                            // none.
                            val useCardNumber = historyGroup.cards.size > 1
                            // Makes one row per card, then adds an extra row when bankExtra is
                            // non-null. With no cards and no extra, the group adds no rows at all.
                            val cardItems = historyGroup.cards.map { card ->
                                LoyaltyHistoryGroupViewData(
                                    cardNumber = if (useCardNumber) {
                                        String.format(
                                            stringProvider.getString(R.string.card_nr_xxx),
                                            card.cardNumber?.takeLast(4),
                                        )
                                    } else {
                                        null
                                    },
                                    title = stringProvider.getString(R.string.bonus_from_bank),
                                    amount = AmountFormatter.format(card.amount, withSign = false),
                                    pointsText = stringProvider.getString(R.string.collected_ica_points),
                                    points = "${card.points} p",
                                    rows = emptyList(),
                                )
                            } + listOfNotNull(
                                historyGroup.bankExtra?.let { extra ->
                                    LoyaltyHistoryGroupViewData(
                                        cardNumber = null,
                                        title = stringProvider.getString(R.string.extra_from_bank),
                                        amount = AmountFormatter.format(extra.toInt(), withSign = false),
                                        pointsText = null,
                                        points = null,
                                        rows = emptyList(),
                                    )
                                },
                            )
                            // The combined list keeps the card rows before the bank extra row.
                            cardItems
                        }

                        is BonusHistoryGroup.IcaGroup -> listOf(
                            LoyaltyHistoryGroupViewData(
                                cardNumber = null,
                                title = stringProvider.getString(R.string.bonus_from_ica),
                                amount = AmountFormatter.format(historyGroup.voucherValue, withSign = false),
                                pointsText = stringProvider.getString(R.string.collected_ica_points),
                                points = "${historyGroup.totalBonusPoints} p",
                                rows = historyGroup.points.map { point ->
                                    point.description to "${point.points} p"
                                },
                            ),
                        )

                        is BonusHistoryGroup.PartnerGroup -> listOf(
                            LoyaltyHistoryGroupViewData(
                                cardNumber = null,
                                title = historyGroup.name,
                                amount = AmountFormatter.format(historyGroup.amount, withSign = false),
                                pointsText = null,
                                points = null,
                                rows = emptyList(),
                            ),
                        )

                        is BonusHistoryGroup.ExtraGroup -> listOf(
                            LoyaltyHistoryGroupViewData(
                                cardNumber = null,
                                title = historyGroup.name,
                                amount = AmountFormatter.format(historyGroup.amount, withSign = false),
                                pointsText = null,
                                points = null,
                                rows = emptyList(),
                            ),
                        )
                    }
                }
            // Every month uses the same header string; only the title and the groups differ.
            LoyaltyHistoryViewData(
                isVisible = true,
                header = stringProvider.getString(R.string.previous_bonus),
                title = title,
                historyGroups = groups,
            )
        }
    }

/**
 * Builds the MimeRio block from its accounts, with separate branches for no account, one account
 * and several accounts. In every branch, show equals showMimeRio.
 */
private fun mimeRioSection(
    mimeRio: MimeRio,
    stringProvider: StringProvider,
    textFormatter: TextFormatter,
): MimeRioViewData {
    // This must stay the negation of the promotion card's visibility in buildBonusPage; otherwise
    // both cards, or neither, would show.
    val showMimeRio = mimeRio.isQualified && mimeRio.bonusAccounts.isNotEmpty()
    val bonusAccounts = mimeRio.bonusAccounts
    // Local helper that captures stringProvider and textFormatter. The progress bar runs from 0 to
    // nextLevelPointValue, with bonusBalance as the current value.
    fun progressItem(account: MimeRioAccount): MimeRioStatusViewData =
        MimeRioStatusViewData(
            cardNumber = account.cardNumber,
            statusTextLeft = String.format(
                stringProvider.getString(R.string.points_left_to_next_bonus_level),
                AmountFormatter.formatPoints(account.currentPeriod.amountLeftToNextStep, 0, false),
            ),
            statusTextRight = "${account.currentPeriod.nextBonusAmount} kr",
            statusText = "${AmountFormatter.formatPoints(account.currentPeriod.bonusBalance, 0, false)} p",
            minBonusPoints = 0,
            maxBonusPoints = account.currentPeriod.nextLevelPointValue,
            currentBonusPoints = account.currentPeriod.bonusBalance,
            hasReachedMaxBonus = account.reachedMaxBonus,
            maxBonusText = if (account.reachedMaxBonus) {
                // Only an account that reached its maximum gets the max bonus text, filled with
                // its maxBonusPayment.
                textFormatter.format(R.string.max_bonus_status_text, account.maxBonusPayment)
            } else {
                null
            },
        )
    // With no accounts showMimeRio is false, so this branch always builds a hidden section; the
    // promotion card is shown instead.
    return when (bonusAccounts.size) {
        0 -> MimeRioViewData(
            show = showMimeRio,
            title = stringProvider.getString(R.string.bank_bonus_title_no_points),
            text = stringProvider.getString(R.string.bank_bonus_text_no_points),
            paidText = null,
            showMaxBonusFooter = false,
            showMaxBonusText = true,
            statuses = emptyList(),
        )
        // A single account drives the title, text, paid line and progress directly.
        1 -> {
            val account = bonusAccounts.first()
            // The paid text is suppressed once the maximum is reached, so a maxed account shows
            // the max footer instead of a paid amount.
            val hasPaidBonus = account.currentPeriod.bonusPaid > 0 && !account.reachedMaxBonus
            // Either a paid amount or an unpaid balance counts as earned. For example, bonusPaid 0
            // with bonusBalance 30 still gives the earned-points title.
            val hasEarnedPoints =
                account.currentPeriod.bonusPaid > 0 ||
                    account.currentPeriod.bonusBalance > 0
            // Reaching the maximum outranks earned points, which outrank the no-points title. The
            // description follows the same order.
            val title = when {
                account.reachedMaxBonus -> stringProvider.getString(R.string.bank_bonus_title_max_bonus)
                hasEarnedPoints -> stringProvider.getString(R.string.bank_bonus_title_earned_points)
                else -> stringProvider.getString(R.string.bank_bonus_title_no_points)
            }
            val description = when {
                account.reachedMaxBonus -> textFormatter.format(
                    R.string.bank_bonus_text_max_bonus,
                    account.maxBonusPayment,
                )
                hasEarnedPoints -> stringProvider.getString(R.string.bank_bonus_text_earned_points)
                else -> stringProvider.getString(R.string.bank_bonus_text_no_points)
            }
            MimeRioViewData(
                show = showMimeRio,
                title = title,
                text = description,
                paidText = if (hasPaidBonus) {
                    textFormatter.format(
                        R.string.paid_bonus_status_text,
                        account.currentPeriod.bonusPaid,
                    )
                } else {
                    null
                },
                showMaxBonusFooter = account.reachedMaxBonus,
                showMaxBonusText = !account.reachedMaxBonus,
                statuses = if (account.reachedMaxBonus) {
                    // A maxed single account shows no progress bar.
                    emptyList()
                } else {
                    listOf(progressItem(account))
                },
            )
        }
        else -> {
            // With several accounts, the maximum counts as reached only if every account reached
            // it.
            val reachedMaxBonus = bonusAccounts.all { it.reachedMaxBonus }
            // For example, two accounts that are not maxed and paid 50 and 0 give hasPaidBonus
            // true and a paid text for the sum, 50.
            val hasPaidBonus = !reachedMaxBonus && bonusAccounts.any { it.currentPeriod.bonusPaid > 0 }
            // The sum covers all accounts, including any that already reached their own maximum.
            val paidBonusPoints = bonusAccounts.sumOf { it.currentPeriod.bonusPaid }
            val hasEarnedPoints = bonusAccounts.any {
                it.currentPeriod.bonusPaid > 0 || it.currentPeriod.bonusBalance > 0
            }
            // The max-bonus text shows the sum of every account's maximum payment.
            val maxBonusPayment = bonusAccounts.sumOf { it.maxBonusPayment }
            val title = when {
                reachedMaxBonus -> stringProvider.getString(R.string.bank_bonus_title_max_bonus)
                hasEarnedPoints -> stringProvider.getString(R.string.bank_bonus_title_earned_points)
                else -> stringProvider.getString(R.string.bank_bonus_title_no_points)
            }
            val description = when {
                reachedMaxBonus -> textFormatter.format(
                    R.string.bank_bonus_text_max_bonus,
                    maxBonusPayment,
                )
                hasEarnedPoints -> stringProvider.getString(R.string.bank_bonus_text_earned_points)
                else -> stringProvider.getString(R.string.bank_bonus_text_no_points)
            }
            // Unlike the single-account branch, every account gets a progress item here, even one
            // that reached its own maximum while another did not.
            MimeRioViewData(
                show = showMimeRio,
                title = title,
                text = description,
                paidText = if (hasPaidBonus) {
                    textFormatter.format(
                        R.string.paid_bonus_status_text,
                        paidBonusPoints,
                    )
                } else {
                    null
                },
                showMaxBonusFooter = reachedMaxBonus,
                showMaxBonusText = !reachedMaxBonus,
                statuses = bonusAccounts.map(::progressItem),
            )
        }
    }
}

/**
 * Fixes the display order of the history group kinds. The when has no else, so a new subtype needs
 * a rank here before the code compiles.
 */
private fun bonusEntryRank(group: BonusHistoryGroup): Int = when (group) {
    is BonusHistoryGroup.BankVoucherGroup -> 0
    is BonusHistoryGroup.BankCardsGroup -> 1
    is BonusHistoryGroup.IcaGroup -> 2
    is BonusHistoryGroup.PartnerGroup -> 3
    is BonusHistoryGroup.ExtraGroup -> 4
}

/**
 * Vouchers with the same code type are ordered by validToDate, earliest expiry first. Otherwise an
 * ADHOC voucher sorts ahead of the other one, even if it expires later.
 */
private fun compareVouchers(first: LoyaltyVoucher, second: LoyaltyVoucher): Int =
    when {
        first.voucherCodeType == second.voucherCodeType ->
            first.validToDate.compareTo(second.validToDate)
        first.voucherCodeType == VoucherCodeType.ADHOC -> -1
        else -> 1
    }
