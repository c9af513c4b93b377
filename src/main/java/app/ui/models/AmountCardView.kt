/*
 * Builds a card that inflates its layout into itself and exposes setters, each writing one bound
 * child view, so callers can fill it field by field in any order. Error mode recolors the title,
 * the divider and the message text together. The message row collapses when it has no text.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.SectionItemCardBinding
import app.extensions.getThemeColor
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

class AmountCardView(context: Context) : CardView(context) {
    private val binding = SectionItemCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAmount(amount: CharSequence) {
        binding.titleText.text = amount
    }

    /**
     * A null argument is treated like false. Both branches set the same three views, so switching
     * modes back and forth replaces every color set before.
     */
    fun setErrorMode(errorModeActive: Boolean?) {
        if (errorModeActive == true) {
            val colorResource = context.getThemeColor(R.attr.textColorError, R.color.textColorError)
            binding.titleText.setTextColor(colorResource)
            binding.divider.setBackgroundColor(colorResource)
            binding.amountText.setTextColor(colorResource)
        } else {
            val normalColor = context.getThemeColor(R.attr.textRegular, R.color.textRegular)
            val dividerColor = ContextCompat.getColor(context, R.color.divider_color)
            binding.titleText.setTextColor(normalColor)
            binding.divider.setBackgroundColor(dividerColor)
            binding.amountText.setTextColor(dividerColor)
        }
    }

    fun setHeader(header: CharSequence?) {
        binding.bodyText.text = header
    }

    fun setIcon(icon: Int) {
        binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }
    fun setLongClickListener(listener: (() -> Unit)?) {
        // Returning true marks the long press as consumed even when listener is null, so a long
        // press never also produces a click.
        setOnLongClickListener {
            listener?.invoke()
            true
        }
    }

    fun setMessage(message: CharSequence?) {
        // Null or blank text such as "  " hides the row with setGone, so it takes no space instead
        // of showing an empty line.
        if (message.isNullOrBlank()) {
            setGone(binding.amountText)
        } else {
            setVisible(binding.amountText)
            binding.amountText.text = message
        }
    }

    fun setOnCardSelected(listener: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = listener)
    }

    fun setTitle(title: CharSequence) {
        binding.subtitleText.text = title
    }
}
