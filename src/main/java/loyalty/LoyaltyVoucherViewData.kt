/*
 * Display values for one loyalty voucher card: texts, optional icon, amount styling and footer.
 */
package loyalty

import androidx.annotation.DrawableRes

data class LoyaltyVoucherViewData(
    val id: String,
    val title: String,
    val subTitle: String,
    @DrawableRes val icon: Int?,
    val amount: String,
    val amountTextColor: Int,
    val amountBackgroundColor: Int,
    val backgroundColor: Int,
    val footerText: String
)
