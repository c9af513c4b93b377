/*
 * Holds one bonus amount row; its icon is nullable, so it may be absent.
 */
package loyalty

data class BonusAmountViewData constructor(
    val id: String,
    val icon: Int?,
    val title: String,
    val amount: String
)
