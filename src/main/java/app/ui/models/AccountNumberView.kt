/*
 * Displays an account number row with a label and a value that always share one text color, chosen
 * by the highlight flag, plus click and long-click handlers set on the whole frame.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.AccountRowViewBinding
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import app.extensions.getThemeColor

class AccountNumberView(context: Context) : FrameLayout(context) {

    private val binding: AccountRowViewBinding = AccountRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountNumberText(text: CharSequence) {
        binding.titleView.setText(text)
    }

    fun setAccountNumberValue(value: CharSequence) {
        binding.subtitleView.setText(value)
    }

    /**
     * The default false gives the regular text color; each color is read from a theme attribute,
     * with a color resource passed as the second argument to getThemeColor.
     */
    fun setIsAccountNumberHighlighted(isHighlighted: Boolean = false) {
        val color = when (isHighlighted) {
            true -> context.getThemeColor(R.attr.textColorActivated, R.color.textColorActivated)
            false -> context.getThemeColor(R.attr.textRegular, R.color.textRegular)
        }
        binding.titleView.setTextColor(color)
        binding.subtitleView.setTextColor(color)
    }

    fun setListener(listener: View.OnClickListener?) {
        // The chevron is only shown while the row is clickable
        if (listener != null) {
            binding.iconView.setVisible()
        } else {
            findViewById<View>(R.id.chevronImageView).setGone()
        }
        setOnClickListener(listener)
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun clearAccountNumberHighlighted() {
        // Calls the setter with its default argument, so both texts go back to the regular color.
        setIsAccountNumberHighlighted()
    }
}
