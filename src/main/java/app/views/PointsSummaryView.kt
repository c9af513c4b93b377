/*
 * Holds one level row's three texts. Each setter writes straight to one label of the inflated
 * layout: the amount goes to the first text view, the level name to the second and the point span
 * to the third.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoyaltyLevelBinding

/** One loyalty level row: the level name, its point range and its voucher amount. */
class PointsSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = LoyaltyLevelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLevelText(text: CharSequence?) {
        binding.secondText.text = text
    }

    fun setPointSpanText(text: CharSequence?) {
        binding.thirdText.text = text
    }

    fun setAmountText(text: CharSequence?) {
        binding.firstText.text = text
    }
}
