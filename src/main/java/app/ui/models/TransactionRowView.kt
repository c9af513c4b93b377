/*
 * A card showing one transaction: action title and icon, a date, and an amount colored by its
 * sign. setClickable switches enabled state, clickability, the trailing icon and the background
 * together, so the row only looks tappable while it responds to taps.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.databinding.SectionEventsItemCardBinding
import se.velvivio.R
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible
import app.extensions.getThemeColor
import app.extensions.getThemeDrawable

class TransactionRowView(context: Context) : CardView(context) {
    private val binding =
        SectionEventsItemCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAmount(amount: CharSequence) {
        binding.titleView.text = amount
        // Amounts containing a minus sign are shown in red
        val color = if (amount.contains("−")) ContextCompat.getColor(context, R.color.red) else
            context.getThemeColor(R.attr.textRegular, R.color.textRegular)
        // The check looks for that exact character anywhere in the text, so a different dash
        // character leaves the amount in the regular theme color.
        binding.titleView.setTextColor(color)
    }

    fun setClickable(clickable: Boolean?) {
        // A null argument leaves enabled state, clickability, icon and background unchanged.
        clickable?.let {
            super.setEnabled(it)
            super.setClickable(it)
            if (it) {
                binding.iconView.setVisible()
                // The clickable look uses a themed row background drawable; the other branch
                // replaces it with a flat surface color.
                background =
                    context.getThemeDrawable(R.attr.defaultRowBackground, R.drawable.default_row_background)
            } else if (!it) {
                binding.iconView.setInvisible()
                setBackgroundColor(context.getThemeColor(R.attr.primarySurfaceColor, R.color.primarySurfaceColor))
            }
        }
    }

    fun setDateText(date: CharSequence) {
        binding.subtitleView.text = date
    }

    fun setIcon(icon: Int) {
        binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
    }

    fun setTitle(title: CharSequence) {
        binding.actionText.text = title
    }
}
