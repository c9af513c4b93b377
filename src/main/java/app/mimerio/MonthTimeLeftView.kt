/*
 * Wraps an inflated card layout and exposes two text setters, one for the month text and one for
 * the remaining-time text, each writing straight to its own text view.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.BonusWheelCardBinding

class MonthTimeLeftView @JvmOverloads constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BonusWheelCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMonthText(text: CharSequence?) {
        binding.rewardTextView.text = text
    }

    fun setTimeLeftText(text: CharSequence?) {
        binding.statusTextView.text = text
    }
}
