/*
 * Button row whose text, enabled state, left icon and click callback are each set separately, and
 * any icon given here is tinted white.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.databinding.SectionButtonSecondaryFlatBinding
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.tintCompoundDrawables
import androidx.core.content.ContextCompat

class IconButtonView : RelativeLayout {
    private val binding: SectionButtonSecondaryFlatBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = SectionButtonSecondaryFlatBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    /**
     * Null counts as enabled, and only the inner button changes, not this layout.
     */
    fun setEnabled(enabled: Boolean?) {
        binding.button.setEnabled(enabled ?: true)
    }

    /**
     * The icon goes in the left compound slot at its intrinsic size, and null removes all four
     * compound drawables by passing zero resource ids.
     */
    fun setIcon(icon: Int?) {
        icon?.let { iconInt ->
            binding.button.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, iconInt), 
                null, 
                null,
                null
            )
            // Tinting comes after the drawable is set, so the new icon is the one that gets
            // recolored.
            binding.button.tintCompoundDrawables(
                ContextCompat.getColor(
                    context, 
                    R.color.white
                )
            )
        } ?: binding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setOnClickThrottled(onClick: (() -> Unit)?) {
        binding.button.setOnDebouncedClickListener(onClick = onClick)
    }
    
    fun setText(text: CharSequence) {
        binding.button.setText(text)
    }
}
