/*
 * Maps a grouped balance's code to its type: codes 1 to 5 map one by one, and any other code, such
 * as 0 or 6, gives UNKNOWN.
 */
@file:JvmName("GroupedBalanceKt")

package se.velvivio.api.domain.loyalty

val GroupedBalance.type: GroupBalanceType
    get() = when (balanceCode) {
        1 -> GroupBalanceType.ICA_STAMMIS
        2 -> GroupBalanceType.PARTNER
        3 -> GroupBalanceType.ICA_BANK
        4 -> GroupBalanceType.ICA_INSURANCE
        5 -> GroupBalanceType.OUTSTANDING_BONUS
        else -> GroupBalanceType.UNKNOWN
    }
