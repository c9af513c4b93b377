/*
 * Maps a detailed balance's code to its type; any code other than 1 to 3, such as 4 or 100, gives
 * ICA_PAYMENT_CARD and never UNKNOWN.
 */
@file:JvmName("DetailedBalanceKt")

package se.velvivio.api.domain.loyalty

val DetailedBalance.type: DetailedBalanceType
    get() = when (balanceCode) {
        1 -> DetailedBalanceType.ICA_STORE
        2 -> DetailedBalanceType.ICA_PHARMACY
        3 -> DetailedBalanceType.ICA_INSURANCE
        else -> DetailedBalanceType.ICA_PAYMENT_CARD
    }
