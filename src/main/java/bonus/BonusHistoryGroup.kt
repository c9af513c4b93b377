/*
 * Models the kinds of entries a bonus history can hold as a closed set of data classes, so a when
 * over them can be exhaustive. Each subclass overrides toString with a short label in place of its
 * own class name.
 */
package bonus

import se.velvivio.api.domain.loyalty.GroupBalanceType

sealed class BonusHistoryGroup {

    data class IcaGroup(
            val groupType: GroupBalanceType,
            val voucherValue: Int,
            val totalBonusPoints: Int,
            val points: List<BonusPoint>
    ) : BonusHistoryGroup() {
        /**
         * Prints as Ica(...) rather than IcaGroup(...), so logged groups carry the shorter label.
         */
        override fun toString(): String =
                "Ica(groupType=$groupType, voucherValue=$voucherValue, totalBonusPoints=$totalBonusPoints, points=$points)"
    }

    data class BankVoucherGroup(
            val voucherValue: Int,
            val totalBonusPoints: Int
    ) : BonusHistoryGroup() {
        override fun toString(): String =
                "Bank(voucherValue=$voucherValue, totalBonusPoints=$totalBonusPoints)"
    }

    data class PartnerGroup(
            val name: String,
            val amount: Int
    ) : BonusHistoryGroup() {
        override fun toString(): String =
                "Partner(name=$name, amount=$amount)"
    }

    data class ExtraGroup(
            val name: String,
            val amount: Int
    ) : BonusHistoryGroup() {
        override fun toString(): String =
                "Extra(name=$name, amount=$amount)"
    }

    /**
     * bankExtra is nullable, unlike the Int amounts of the other groups; toString prints it as
     * null when absent.
     */
    data class BankCardsGroup(
            val cards: List<BonusCard>,
            val bankExtra: Int?
    ) : BonusHistoryGroup() {
        override fun toString(): String =
                "BankWithCards(cards=$cards, bankExtra=$bankExtra)"
    }

}
