/*
 * Pairs a bonus description with its integer amount as a value.
 */
package bonus

data class AdditionalBonus(val description: String, val amount: Int)
