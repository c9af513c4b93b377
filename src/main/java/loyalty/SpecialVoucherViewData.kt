/*
 * Holds the display values for one special voucher card, which toVoucherModel maps to its model.
 */
package loyalty

data class SpecialVoucherViewData(
    val id: String,
    val title: String,
    val subTitle: String,
    val icon: Int?,
    val amount: String,
    val amountTextColor: Int,
    val amountBackgroundColor: Int,
    val backgroundColor: Int,
    val footerText: String
)
