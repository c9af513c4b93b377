/*
 * A flat card row showing a headline, headline sum, balance label and sum, date and optional
 * category icon from one TransactionRowBinding. Each setter writes exactly one view and keeps no
 * state between calls.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import app.databinding.TransactionRowBinding
import app.extensions.getThemeColor
import se.velvivio.R

internal class BalanceCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CardView(context, attrs, defStyleAttr) {

    private val binding = TransactionRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Zero radius and elevation make the card draw square and shadowless, like a plain list
        // row.
        radius = 0f
        cardElevation = 0f
    }

    fun setBalanceSum(value: CharSequence) {
        binding.balanceSumText.text = value
    }

    fun setBalanceTextView(text: CharSequence) {
        binding.balanceText.text = text
    }

    fun setCategoryIcon(@DrawableRes image: Int) {
        binding.categoryIcon.setImageResource(image)
    }

    fun setCategoryIconVisible(imageVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space and the text moves into it.
        binding.categoryIcon.visibility = when (imageVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun setDateText(text: CharSequence) {
        binding.dateText.text = text
    }

    fun setHeadlineColorHighlighted(highlighted: Boolean?) {
        // Only true highlights; false and null both pick the regular colour. The value
        // getThemeColor returns is handed to setTextColor as a colour value.
        val colorResId = when (highlighted) {
            true -> context.getThemeColor(R.attr.textColorActivated, R.color.textColorActivated)
            else -> context.getThemeColor(R.attr.textRegular, R.color.textRegular)
        }
        binding.headlineText.setTextColor(colorResId)
    }

    fun setHeadlineSum(value: CharSequence) {
        binding.headlineSumText.text = value
    }

    fun setHeadlineSumColor(headlineSumColor: Int) {
        binding.headlineSumText.setTextColor(headlineSumColor)
    }

    fun setHeadlineText(text: CharSequence) {
        binding.headlineText.text = text
    }

    /**
     * Sets the listener on the whole card; null removes click handling.
     */
    fun setListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}
