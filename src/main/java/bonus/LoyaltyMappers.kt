/*
 * Turns loyalty service responses into the app's bonus models and exposes them through the
 * BonusRepository that createLoyaltyRepository builds. loadLoyaltyBonusData first reads the
 * loyalty status. For members it fetches balance, history, vouchers, levels and cards, plus bank
 * information and qualification when the policy allows, and zips them together. The zip lambda
 * passes the responses to the private mapping functions, and each of these builds one part of
 * LoyaltyBonusData. Bank card histories are built once by cardHistories and feed both the mimeRio
 * history and the history summary, where they are matched by period id.
 */
package bonus

import app.extensions.toOptionalSingle
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.service.Option
import app.service.fromNullable
import app.service.getOrNull
import error.ResponseStatusError
import org.joda.time.LocalDate
import io.reactivex.schedulers.Schedulers
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.loyalty.GroupBalanceType
import se.velvivio.api.domain.loyalty.GroupedBalance
import se.velvivio.api.domain.loyalty.LoyaltyAccount
import se.velvivio.api.domain.loyalty.LoyaltyLevel
import se.velvivio.api.domain.loyalty.LoyaltyVoucher
import se.velvivio.api.domain.loyalty.responses.LoyaltyAccountHistoryResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankInformationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankQualificationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyVoucherGroupedResponse
import se.velvivio.api.domain.loyalty.type
import io.reactivex.Single

/**
 * Returns the first level whose inclusive range pointValueFrom..pointValueTom contains points, so
 * if ranges overlap the earlier level in the list wins. Returns null when no range matches. For
 * example, with levels 0..99 and 100..199, 100 points gives the second level and -1 gives null.
 */
private fun findLevelForPoints(
    levels: List<LoyaltyLevel>,
    points: Int
): LoyaltyLevel? {
    return levels.firstOrNull { level ->
        points in level.pointValueFrom..level.pointValueTom
    }
}

/**
 * Joins the loyaltyVouchers of every ad hoc group into one list, keeping group order; empty groups
 * add nothing.
 */
private fun flattenAdhocVouchers(response: LoyaltyVoucherGroupedResponse): List<LoyaltyVoucher> {
    return response.adhocVouchers.map { group -> group.loyaltyVouchers }.flatten()
}

/**
 * Leaves out stammis groups. Each partner group becomes one bonus per detailed balance, and any
 * other group becomes one bonus from its own totals. Bonuses with an amount of zero or less are
 * then dropped. For example, a partner group with detailed values 10 and 0 yields a single bonus
 * of 10.
 */
private fun buildVoucherBalances(balances: List<GroupedBalance>): List<AdditionalBonus> {
    return balances.filter { balance -> balance.type != GroupBalanceType.ICA_STAMMIS }.map { balance ->
        when (balance.type) {
            GroupBalanceType.PARTNER ->
                balance.detailedBalances.map { detailedBalance ->
                    AdditionalBonus(
                        detailedBalance.balanceDescription,
                        detailedBalance.voucherValue
                    )
                }
            else -> listOf(AdditionalBonus(balance.balanceDescription, balance.voucherValue))
        }
    }.flatten().filter { bonus -> bonus.amount > 0 }
}

/**
 * Build summaries for each loyalty account.
 */
private fun buildAccountSummaries(
    bankInformation: Option<LoyaltyBankInformationResponse>,
    cards: List<Card>,
    levels: List<LoyaltyLevel>
): List<MimeRioAccount> {
    // Chosen by levelId, not by point value. When an account is not qualified, its voucherValue
    // becomes maxBonusPayment, and it falls back to 0 if levels is empty.
    val highestLevel = levels.maxByOrNull { it.levelId }

    // Without bank information (no policy, or a 1404 turned into None) there are no account
    // summaries at all.
    return when (bankInformation) {
        is Option.None -> emptyList()
        is Option.Some ->
            bankInformation.value.loyaltyAccounts.map { account ->
                val bonusBalance = account.currentPeriod.currentBonusBalance
                // The threshold is the starting point value of the level with the lowest levelId.
                // With no levels it falls back to 0, so any
                // non-negative balance counts as achieved.
                val lowestLevelPointValue = levels.minByOrNull { it.levelId }?.pointValueFrom ?: 0
                // For example, with the lowest level starting at 500 points, a balance of 499 is
                // false and 500 is true.
                val minimumPointsAchieved = bonusBalance >= lowestLevelPointValue
                // Both conditions must hold: the minimum balance is reached and no amount is left
                // to the next step.
                val qualifiedForCurrentBonusPeriod =
                    minimumPointsAchieved && account.currentPeriod.amountLeftToNextStep == 0
                // Falls back to an empty string when no card holds this account number;
                // cardHistories keeps null in the same case.
                val maskedCardNumber = findMaskedCardNumber(cards, account.accountNumber) ?: ""
                // Used below so that nextBonusAmount counts the paid part too: 50 paid plus a next
                // payment of 30 gives 80.
                val paid = account.currentPeriod.bonusPaid
                // currentLevelPointValue is 0 when the balance fits no level range.
                // nextLevelPointValue adds the balance and the amount left, so 300 plus 200 gives
                // 500.
                val periodInfo = LoyaltyPeriodStatus(
                    bonusBalance = account.currentPeriod.currentBonusBalance,
                    bonusPaid = account.currentPeriod.bonusPaid,
                    bonusPaidFailed = account.currentPeriod.bonusPaidFailed,
                    nextBonusPayment = account.currentPeriod.nextBonusPayment,
                    nextBonusAmount = account.currentPeriod.nextBonusPayment + paid,
                    daysLeftInPeriod = account.currentPeriod.daysLeftInPeriod,
                    amountLeftToNextStep = account.currentPeriod.amountLeftToNextStep,
                    currentLevelPointValue = findLevelForPoints(
                        levels,
                        account.currentPeriod.currentBonusBalance
                    )?.pointValueFrom
                        ?: 0,
                    nextLevelPointValue = account.currentPeriod.currentBonusBalance + account.currentPeriod.amountLeftToNextStep,
                    minimumPointsAchieved = minimumPointsAchieved
                )
                // The elvis binds only to the else branch. A qualified account reports what has
                // been paid, while an unqualified one reports the highest level's voucherValue, or
                // 0 when there are no levels.
                MimeRioAccount(
                    cardNumber = maskedCardNumber,
                    currentPeriod = periodInfo,
                    reachedMaxBonus = qualifiedForCurrentBonusPeriod,
                    maxBonusPayment = if (qualifiedForCurrentBonusPeriod) account.currentPeriod.bonusPaid else highestLevel?.voucherValue
                        ?: 0
                )
            }
    }
}

/**
 * Only the detailed balances inside stammis groups become BonusPoints. The group totals are read
 * separately in the zip lambda as totalBonusPoints and voucherValue.
 */
private fun buildStammisBalances(balances: List<GroupedBalance>): List<BonusPoint> {
    return balances.filter { balance -> balance.type == GroupBalanceType.ICA_STAMMIS }
        .map { balance -> balance.detailedBalances }
        .flatten()
        .map { balance ->
            BonusPoint(
                balance.type,
                balance.balanceDescription,
                balance.pointValue
            )
        }
}

/**
 * Try to find the masked card number of the card with [accountNumber]. A card that doesn't need
 * activation is preferred.
 */
private fun findMaskedCardNumber(cards: List<Card>, accountNumber: String): String? {
    // Get all cards with the account number
    val cardsWithAccount = cards.filter { card ->
        card.accounts.any { account ->
            account.accountNumber == accountNumber
        }
    }
    // Find the first that's active or take the last in the list
    return cardsWithAccount.firstOrNull { card -> !card.needsActivation }?.maskedCardNumber
        ?: cardsWithAccount.lastOrNull()?.maskedCardNumber
}

/**
 * Same flattening as for ad hoc vouchers, applied to the month voucher groups.
 */
private fun flattenMonthVouchers(response: LoyaltyVoucherGroupedResponse): List<LoyaltyVoucher> {
    return response.monthVouchers.map { group ->
        group.loyaltyVouchers
    }.flatten()
}

/**
 * Whether the user has a valid bank bonus qualification.
 */
private fun hasValidBonusUntil(qualification: Option<LoyaltyBankQualificationResponse>): Boolean {
    // Today comes from the system clock in the default time zone, read once per call.
    val today = LocalDate.now()
    return when (qualification) {
        is Option.None -> false
        is Option.Some -> {
            val bonusUntil = qualification.value.loyaltyBankQualification?.bonusUntil
            // The check is inclusive, so a bonusUntil equal to today still counts as valid. A
            // missing qualification or a missing date gives false.
            bonusUntil != null && !bonusUntil.isBefore(today)
        }
    }
}

fun createLoyaltyRepository(
    serviceFacade: BankRepository,
    accessPolicies: AccessPolicyCache
): BonusRepository {
    // Only a ResponseStatusError with code 1404 becomes Option.None. Any other error, including
    // other status codes, is passed to Single.error unchanged.
    fun <T> Single<Option<T>>.withFallback(): Single<Option<T>> {
        // Only the two bank requests use this. A missing bank record therefore does not fail the
        // zip, while errors from the other sources still do.
        return this.onErrorResumeNext { error ->
            when (error) {
                is ResponseStatusError -> {
                    when (error.code) {
                        // Status 1404 is treated as missing data
                        1404 -> Single.just(Option.None)
                        else -> Single.error(error)
                    }
                }
                else -> Single.error(error)
            }
        }
    }

    /**
     * Load the loyalty bonus data.
     *
     * Emits [Option.None] if the user has no ICA loyalty. Bank information and bank qualification
     * are only loaded when the user has the [Policy.VIEW_BANK_INFORMATION] policy, otherwise they
     * are [Option.None].
     */
    fun loadBonusData(
        accessPolicies: AccessPolicyCache,
        serviceFacade: BankRepository,
        customerId: String?,
        previousPeriodId: String,
        stammisPeriodId: String,
        icaLoyalty: Boolean
    ): Single<Option<LoyaltyBonusData>> {
        // When the user is not a loyalty member, None is returned at once and no service call is
        // made.
        return when (icaLoyalty) {
            false -> Single.just(Option.None)
            true -> {
                // Checked once while the chain is assembled, and the same answer decides both bank
                // requests.
                val viewBankInformationPolicy =
                    accessPolicies.hasPolicy(Policy.VIEW_BANK_INFORMATION)

                // Without the policy this is a ready None, so the bank service is never called.
                val bankInformationOption = when (viewBankInformationPolicy) {
                    false -> Single.just(Option.None)
                    true ->
                        serviceFacade
                            .getLoyaltyBankInformation(customerId)
                            .subscribeOn(Schedulers.io())
                            .toOptionalSingle()
                            .withFallback()
                }

                // Gated the same way as bank information, and it feeds only the isQualified flag.
                val bankQualificationOption = when (viewBankInformationPolicy) {
                    false -> Single.just(Option.None)
                    true ->
                        serviceFacade
                            .getLoyaltyBankQualification(customerId)
                            .subscribeOn(Schedulers.io())
                            .toOptionalSingle()
                            .withFallback()
                }
                // Zip subscribes to all seven sources and emits only after each of them succeeds.
                // An error from any one of them, other than a 1404 from the bank sources, fails
                // the whole result. The cards source is not moved to the io scheduler here.
                Single.zip(
                    serviceFacade
                        .getLoyaltyAccountBalance(customerId)
                        .subscribeOn(Schedulers.io()),
                    serviceFacade
                        .getLoyaltyAccountHistory(customerId, previousPeriodId)
                        .subscribeOn(Schedulers.io()),
                    serviceFacade
                        .getLoyaltyVouchers(customerId)
                        .subscribeOn(Schedulers.io()),
                    serviceFacade
                        .getLoyaltyLevel(stammisPeriodId)
                        .subscribeOn(Schedulers.io()),
                    bankInformationOption,
                    bankQualificationOption,
                    serviceFacade.cardsStore.getCards(),
                    { balanceResponse,
                        historyResponse,
                        voucherResponse,
                        levelResponse,
                        bankInformation,
                        bankQualification,
                        cards ->
                        val stammisBalance =
                            balanceResponse.groupedBalances.find { balance -> balance.type == GroupBalanceType.ICA_STAMMIS }

                        // Card numbers of the bank card histories are mapped from the cards
                        val bankCardHistories = when (bankInformation) {
                            is Option.None -> bankInformation
                            is Option.Some ->
                                Option.Some(
                                    cardHistories(
                                        bankInformation.value.loyaltyAccounts,
                                        cards
                                    )
                                )
                        }

                        // When there is no stammis group, totalBonusPoints and voucherValue fall
                        // back to 0. Both currentMonth and paymentMonth take
                        // balanceResponse.loyaltyMonth.
                        fromNullable(
                            LoyaltyBonusData(
                                adHocVouchers = flattenAdhocVouchers(voucherResponse),
                                monthVouchers = flattenMonthVouchers(voucherResponse),
                                redeemedVouchers = voucherResponse.redeemedVouchers?.loyaltyVouchers
                                    ?: emptyList(),
                                pendingVoucherValue = voucherResponse.totalPreliminaryBonusCheckAmount,
                                showPendingVoucher = voucherResponse.shouldDisplayPreliminaryBonusCheck,
                                mimeRioHistory = bankCardHistories,
                                bonusHistory = historyItems(historyResponse, bankCardHistories),
                                loyaltyLevels = levelResponse.loyaltyLevels,
                                mimeRio = MimeRio(
                                    isQualified = hasValidBonusUntil(
                                        bankQualification
                                    ),
                                    bonusAccounts = buildAccountSummaries(
                                        bankInformation,
                                        cards,
                                        levelResponse.loyaltyLevels
                                    )
                                ),
                                bonusPointsData = BonusPointsData(
                                    currentMonth = balanceResponse.loyaltyMonth,
                                    bonusPoints = buildStammisBalances(balanceResponse.groupedBalances),
                                    totalBonusPoints = stammisBalance?.pointValue ?: 0,
                                    voucherValue = stammisBalance?.voucherValue ?: 0,
                                    additionalBonuses = buildVoucherBalances(balanceResponse.groupedBalances),
                                    nextVoucherValue = balanceResponse.nextVoucherValue,
                                    pointsLeftToNextLevel = balanceResponse.remainingPoints,
                                    paymentMonth = balanceResponse.loyaltyMonth,
                                    daysLeftToCollect = balanceResponse.remainingDays,
                                    totalVoucherValue = balanceResponse.totalVoucherValue,
                                    nextVoucherMonth = balanceResponse.nextLoyaltyMonth,
                                    qualifiedForBonusBoost = balanceResponse.isQualifiedForStammisBoost,
                                    hasAchievedBonusBoost = balanceResponse.hasAchievedStammisBoost
                                ),
                                pendingVoucherDate = voucherResponse.validDate
                            )
                        )
                    }
                )
            }
        }
    }

    // The anonymous repository captures serviceFacade and accessPolicies, and each call starts a
    // fresh load.
    return object : BonusRepository {
        override fun loadLoyaltyBonusData(
            periodId: String,
            previousPeriodId: String
        ): Single<Option<LoyaltyBonusData>> {
            // The customer id is read on each call and may be null, and it is passed on unchanged
            // to every service request.
            val customerId = serviceFacade.getCustomer()?.mainFrameCustomerId
            // periodId is passed as stammisPeriodId, so it selects the levels, while
            // previousPeriodId selects the history that is loaded.
            return serviceFacade.loyaltyMemberStore.loyaltyStatus().flatMap { icaLoyalty ->
                loadBonusData(
                    accessPolicies,
                    serviceFacade,
                    customerId,
                    previousPeriodId,
                    periodId,
                    icaLoyalty
                )
            }
        }

        /**
         * Loads a single period's history and reuses the bank card histories already loaded by
         * loadLoyaltyBonusData.
         */
        override fun loadBonusHistory(
            periodId: String,
            bankCardHistory: Option<List<BankCardHistory>>
        ): Single<LoadState<BonusHistory>> {
            val customerId = serviceFacade.getCustomer()?.mainFrameCustomerId
            return serviceFacade
                .getLoyaltyAccountHistory(customerId, periodId)
                .subscribeOn(Schedulers.io())
                .map { historyItems(it, bankCardHistory).first() }
        }
    }
}

/**
 * Gives one BankCardHistory per account, in account order. cardNumber is null when no card
 * matches, and history stays null when the account has none.
 */
private fun cardHistories(
    accounts: List<LoyaltyAccount>,
    cards: List<Card>
): List<BankCardHistory> {
    return accounts.map { account ->
        val maskedCardNumber = findMaskedCardNumber(cards, account.accountNumber)
        BankCardHistory(
            cardNumber = maskedCardNumber,
            history = account.history?.map { history ->
                BankCardHistoryItem(
                    periodId = history.period,
                    bonusPaid = history.bonusPaid,
                    bonusBalance = history.bonusBalance
                )
            }
        )
    }
}

// The loaded period comes first, followed by five loading placeholders
private fun historyItems(
    response: LoyaltyAccountHistoryResponse,
    bankCardHistory: Option<List<BankCardHistory>>
) = listOf(
    LoadState.Content(
        data = BonusHistory(
            response.loyaltyMonth,
            response.totVoucherValue,
            buildBalanceItems(response.groupedBalances, bankCardHistory, response.periodId)
        )
    ),
    LoadState.Loading,
    LoadState.Loading,
    LoadState.Loading,
    LoadState.Loading,
    LoadState.Loading
)

/**
 * After the summary, each remaining balance becomes its own group, in the order of the response.
 */
private fun buildBalanceItems(
    balances: List<GroupedBalance>,
    bankCardHistories: Option<List<BankCardHistory>>,
    periodId: Int
): List<BonusHistoryGroup> = mutableListOf<BonusHistoryGroup>().apply {
    // The summary group is always added first
    add(
        buildBalanceSummary(
            balances,
            bankCardHistories,
            periodId
        )
    )
    // ICA_BANK balances are skipped here because buildBalanceSummary already covers them.
    balances.filter { balance -> balance.type != GroupBalanceType.ICA_BANK }.forEach { balance ->
        when (balance.type) {
            // A partner balance expands into one PartnerGroup per detailed balance.
            GroupBalanceType.PARTNER -> {
                addAll(
                    balance.detailedBalances.map { detailedBalance ->
                        BonusHistoryGroup.PartnerGroup(
                            name = detailedBalance.balanceDescription,
                            amount = detailedBalance.voucherValue
                        )
                    }
                )
            }
            // A stammis balance becomes a single IcaGroup, and its detailed balances become the
            // points list.
            GroupBalanceType.ICA_STAMMIS ->
                add(
                    BonusHistoryGroup.IcaGroup(
                        groupType = balance.type,
                        voucherValue = balance.voucherValue,
                        totalBonusPoints = balance.pointValue,
                        points = balance.detailedBalances.map { detailedBalance ->
                            BonusPoint(
                                type = detailedBalance.type,
                                points = detailedBalance.pointValue,
                                description = detailedBalance.balanceDescription
                            )
                        }
                    )
                )
            else -> {
                // Any other type becomes an ExtraGroup built from its own description and voucher
                // value.
                add(
                    BonusHistoryGroup.ExtraGroup(
                        balance.balanceDescription,
                        balance.voucherValue
                    )
                )
            }
        }
    }
}

private fun buildBalanceSummary(
    balances: List<GroupedBalance>,
    bankCardHistories: Option<List<BankCardHistory>>,
    periodId: Int
): BonusHistoryGroup {
    // For each card, finds the history entry for periodId. When the card has no entry for that
    // period, its amount and points are 0.
    val mimeRioGroups = (bankCardHistories.getOrNull() ?: emptyList()).map { history ->
        val periodHistory = history.history?.find { periodHistory -> periodHistory.periodId == periodId }
        BonusCard(
            cardNumber = history.cardNumber,
            amount = periodHistory?.bonusPaid ?: 0,
            points = periodHistory?.bonusBalance ?: 0
        )
    }
    val bankBalance = balances.find { balance -> balance.type == GroupBalanceType.ICA_BANK }
    // BankVoucherGroup is chosen only when there are no card histories and a bank balance exists.
    // Every other case gives BankCardsGroup, even with no cards and no bank balance, and then
    // bankExtra is null.
    val bankGroup =
        if (mimeRioGroups.isEmpty() && bankBalance != null) {
            BonusHistoryGroup.BankVoucherGroup(
                voucherValue = bankBalance.voucherValue,
                totalBonusPoints = bankBalance.pointValue
            )
        } else {
            // bankExtra is the voucherValue of the first detailed bank balance whose description
            // differs from the literal below, or null when there is none.
            val bonusBalance = bankBalance?.detailedBalances?.find { detailedBalance ->
                detailedBalance.balanceDescription != "ICA Banken dubbel bo"
            }
            BonusHistoryGroup.BankCardsGroup(
                cards = mimeRioGroups,
                bankExtra = bonusBalance?.voucherValue
            )
        }
    return bankGroup
}
