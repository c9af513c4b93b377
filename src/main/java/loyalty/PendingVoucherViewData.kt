/*
 * Display values for one pending voucher row: texts, optional icon and amount colors.
 */
package loyalty

import androidx.annotation.DrawableRes

data class PendingVoucherViewData(
    val id: String,
    val title: String,
    val subTitle: String,
    @DrawableRes val icon: Int?,
    val amount: String,
    val amountTextColor: Int,
    val amountBackgroundColor: Int
)
