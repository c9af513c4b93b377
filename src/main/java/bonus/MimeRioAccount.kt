/*
 * Holds one card's current loyalty period status and its maximum-bonus data.
 */
package bonus

data class MimeRioAccount(
        val cardNumber: String,
        val currentPeriod: LoyaltyPeriodStatus,
        val reachedMaxBonus: Boolean,
        val maxBonusPayment: Int
)
{
        /**
         * Prints reachedMaxBonus under the label hasReachedMaxBonus.
         */
        override fun toString(): String =
                "MimeRioAccount(cardNumber=$cardNumber, currentPeriod=$currentPeriod, hasReachedMaxBonus=$reachedMaxBonus, maxBonusPayment=$maxBonusPayment)"
}
