/*
 * A frame layout that inflates a flat description layout and lets callers set its text and,
 * optionally, its side margins from dimension resources.
 */
package consent

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ConsentDescriptionFlatViewBinding
import app.extensions.getDimensionPixels

class ConsentDescriptionView(context: Context) : FrameLayout(context) {

    /**
     * Attached to this frame at construction, so descriptionText exists before any setter is
     * called.
     */
    private val binding = ConsentDescriptionFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(header: CharSequence) {
        binding.descriptionText.text = header
    }

    /**
     * Null leaves the margin unchanged. Otherwise the value goes through getDimensionPixels and is written into
     * the existing layout params.
     */
    fun setMarginEnd(marginEnd: Int?) {
        marginEnd?.let {
            val params = binding.descriptionText.layoutParams as LayoutParams
            params.rightMargin = context.getDimensionPixels(it)
        }
    }

    /**
     * Mirrors setMarginEnd but writes leftMargin, and a null argument also keeps the current
     * margin.
     */
    fun setMarginStart(marginStart: Int?) {
        marginStart?.let {
            val params = binding.descriptionText.layoutParams as LayoutParams
            params.leftMargin = context.getDimensionPixels(it)
        }
    }
}
