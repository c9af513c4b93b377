/*
 * Renders a card of redeemed vouchers: each update replaces the card's children with one
 * LoyaltyVoucherView per data item and copies every display field across.
 */
package app.voucher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.RedeemedVouchersCardBinding
import app.loyalty2.LoyaltyVoucherView
import loyalty.LoyaltyVoucherViewData

/**
Lista med inlösta erbjudanden.
Fylls med LoyaltyVoucherView, som fylls med alla data.
*/
class RedeemedVouchersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this FrameLayout as the attached parent puts the card in the hierarchy from
     * construction onward.
     */
    private val binding = RedeemedVouchersCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRedeemedVouchers(redeemedVouchers: List<LoyaltyVoucherViewData>) {

        // Clearing first makes each call a full replacement, so repeated updates do not stack
        // duplicates; an empty list leaves the card empty.
        binding.cardLayout.removeAllViews()
        redeemedVouchers.map { voucher ->
            val view = LoyaltyVoucherView(context)

            view.setTitle(voucher.title)
            view.setSubTitle(voucher.subTitle)
            view.setIcon(voucher.icon)
            view.setAmountText(voucher.amount)
            view.setAmountTextColor(voucher.amountTextColor)
            view.setAmountBackgroundColor(voucher.amountBackgroundColor)
            view.setFooterText(voucher.footerText)
            view.setVoucherBackgroundColor(voucher.backgroundColor)

            binding.cardLayout.addView(view)
        }
    }
}
