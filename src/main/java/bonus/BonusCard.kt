package bonus

/**
 * One bank card's bonus for a history period: the amount paid and the points collected.
 */
data class BonusCard(
        val cardNumber: String?,
        val amount: Int,
        val points: Int
)
