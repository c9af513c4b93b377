/*
 * Wraps a single inflated flat button so callers can set its text, enabled state, click handler
 * and an optional leading icon. Each setter writes straight to that button, and setIcon also
 * changes its padding.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.databinding.SectionButtonFlatBinding
import app.extensions.ColorResolver
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.tintCompoundDrawables

class ButtonView(context: Context) : RelativeLayout(context) {

    private val binding = SectionButtonFlatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null counts as enabled, so only an explicit false disables the button.
     */
    fun setEnabled(b: Boolean?) { binding.sectionButton.isEnabled = b ?: true }
    fun setIcon(integer: Int?) {
        if (integer != null) {
            // With an icon, the drawable is tinted white, left padding comes from dpToPx for 16
            // and right padding from dpToPx for 64. The null branch zeroes all padding and removes
            // every compound drawable.
            binding.sectionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, integer), null, null, null)
            binding.sectionButton.tintCompoundDrawables(ContextCompat.getColor(context, R.color.white))
            val padding = ColorResolver.dpToPx(context, 16)
            binding.sectionButton.setPadding(padding, 0, ColorResolver.dpToPx(context, 64), 0)
        } else {
            binding.sectionButton.setPadding(0, 0, 0, 0)
            binding.sectionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
    fun setOnClickThrottled(onClick: (() -> Unit)?) { binding.sectionButton.setOnDebouncedClickListener(onClick = onClick) }
    fun setText(text: CharSequence) { binding.sectionButton.text = text }
}
