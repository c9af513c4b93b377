/*
 * A constraint layout for one selectable invoice row with a checkbox, helper text, amount, date
 * and recipient. Setters write straight to child views, and setIsError recolors the helper text
 * and separator. Clicks on the whole row and checkbox changes reach callers through separate
 * callbacks.
 */
package app.epoxy

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.MelmeVikItemBinding
import app.extensions.getThemeColor
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener

class MelmeVikView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: MelmeVikItemBinding = MelmeVikItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null hides the helper line so it takes no space; an empty string keeps it visible.
     */
    fun setHelperText(text: CharSequence?) {
        binding.titleText.text = text
        binding.titleText.visibility = if (text != null) View.VISIBLE else View.GONE
    }

    fun setInvoiceAmount(text: CharSequence?) {
        binding.dateText.text = text
    }

    fun setInvoiceDate(text: CharSequence?) {
        binding.amountText.text = text
    }

    fun setIsCheckboxEnabled(enabled: Boolean) {
        binding.checkBox.isEnabled = enabled
    }

    fun setIsChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * In error, the helper text and separator tint both take the error theme color. Otherwise the
     * text takes the hint color and the separator returns to the divider color.
     */
    fun setIsError(error: Boolean) {
        val textColor = when (error) {
            true -> context.getThemeColor(R.attr.textColorError, R.color.ica_red)
            false -> context.getThemeColor(R.attr.textColorHint)
        }
        binding.titleText.setTextColor(textColor)

        val colorResource = when (error) {
            true -> context.getThemeColor(R.attr.textColorError, R.color.ica_red)
            false -> ContextCompat.getColor(context, R.color.divider_color)
        }
        binding.separator.backgroundTintList = ColorStateList.valueOf(colorResource)
    }

    fun setOnMelmeVikSelected(onSelected: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = onSelected)
    }

    fun setOnInvoiceCheckedChanged(onChecked: ((Boolean) -> Unit)?) {
        // Replaces any earlier listener. With null the listener stays set but forwards nothing,
        // and a later state change through setIsChecked still reaches it.
        binding.checkBox.setOnCheckedChangeListener { _, checked -> onChecked?.invoke(checked) }
    }


    fun setRecipientName(name: CharSequence?) {
        binding.statusText.text = name
    }
}
