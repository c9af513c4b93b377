/*
 * One status per card number: a min-max bonus-point range with the current value, plus a
 * max-reached flag and optional text.
 */
package loyalty

data class MimeRioStatusViewData constructor(
    val cardNumber: String,
    val statusTextLeft: String,
    val statusTextRight: String,
    val statusText: String,
    val minBonusPoints: Int,
    val maxBonusPoints: Int,
    val currentBonusPoints: Int,
    val hasReachedMaxBonus: Boolean,
    val maxBonusText: CharSequence?
)
