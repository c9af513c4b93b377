/*
 * A promotion block with an icon, a title, a body text and a tappable read-more text. Each setter
 * writes to one view in the inflated binding; there is no other state.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.databinding.MimeRioPromotionViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

class MimeRioPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = MimeRioPromotionViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(@DrawableRes icon: Int?) {
        // A null resource id clears any previous image instead of leaving it in place.
        if(icon == null) {
            return binding.iconImageView.setImageDrawable(null)
        }
        binding.iconImageView.setImageResource(icon)
    }

    /**
     * Clicks on the read-more text go through the debounced listener, and passing null is
     * forwarded unchanged.
     */
    fun setOnReadMoreSelected(readMoreSelected: (() -> Unit)?) { binding.titleTextView.setOnDebouncedClickListener(onClick = readMoreSelected) }

    /**
     * The read-more text and its click handler share titleTextView, while setTitle writes to
     * valueTextView.
     */
    fun setReadMoreText(readMoreText: CharSequence) { binding.titleTextView.text = readMoreText }

    fun setText(text: CharSequence?) { binding.subtitleTextView.text = text }

    fun setTitle(title: CharSequence?) { binding.valueTextView.text = title }
}
