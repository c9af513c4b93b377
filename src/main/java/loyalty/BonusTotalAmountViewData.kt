/*
 * Display values for a bonus total row, with visibility and colors.
 */
package loyalty

data class BonusTotalAmountViewData(
    val isVisible: Boolean,
    val title: String,
    val subTitle: String?,
    val textColor: Int,
    val amount: String,
    val backgroundColor: Int
)
