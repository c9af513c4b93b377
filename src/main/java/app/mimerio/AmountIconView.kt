/*
 * A compound view that inflates its layout into itself and shows an amount text, a title text and
 * an optional icon, each filled through its own setter in any order.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.BonusAmountViewBinding

class AmountIconView @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BonusAmountViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAmountText(text: CharSequence?) {
        binding.topText.text = text
    }

    // A null resource both hides the image and clears its drawable, so no earlier icon lingers
    // behind the hidden view; clearIcon is this same null path.
    fun setIcon(@DrawableRes imageRes: Int? = null) {
        binding.image.isVisible = imageRes != null
        if (imageRes == null) {
            binding.image.setImageDrawable(null)
        } else {
            binding.image.setImageResource(imageRes)
        }
    }

    fun setTitle(text: CharSequence?) {
        binding.bottomText.text = text
    }

    fun clearIcon() {
        setIcon(null)
    }
}
