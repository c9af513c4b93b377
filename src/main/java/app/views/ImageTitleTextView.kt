package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.LoyaltyErrorCardBinding

/** A card with a title, a text and an image, as the loyalty error card shows them. */
class ImageTitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = LoyaltyErrorCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence?) {
        binding.titleTextView.text = title
    }

    fun setText(text: CharSequence?) {
        binding.subtitleTextView.text = text
    }

    fun setImage(@DrawableRes image: Int) {
        binding.iconImageView.setImageResource(image)
    }
}
