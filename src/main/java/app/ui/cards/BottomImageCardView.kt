/*
 * A card view that inflates its layout into itself and fills it through four independent setters:
 * title and description, the image and the image's side margins. A null text hides the matching
 * text view, and a non-null one sets it and shows it again. A blank URL shows the fallback
 * drawable at once. Any other URL goes to Picasso. The image keeps a grid_3x top margin with
 * nothing below, so it sits beneath the texts.
 */
package app.ui.cards

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AppNewsContentTopBinding
import app.extensions.getDimensionPixels
import com.squareup.picasso.Picasso
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import androidx.core.content.ContextCompat

class BottomImageCardView(context: Context) : ConstraintLayout(context) {

    private val binding = AppNewsContentTopBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(description: CharSequence?) {
        if (description == null) {
            binding.bottomText.apply { setGone() }
        } else {
            binding.bottomText.apply {
                text = description
                setVisible()
            }
        }
    }

    fun setImageUrl(imageUrl: String) {
        // Whitespace-only URLs count as empty, so "  " shows the fallback without starting a
        // request.
        if (imageUrl.trim().isEmpty()) {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.no_news)
            )
        } else {
            // The same fallback serves as placeholder while loading and as the error image; fit
            // waits until the view is measured before decoding.
            Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.no_news)
                .error(R.drawable.no_news)
                .into(binding.image)
        }
    }

    fun setTitle(title: CharSequence?) {
        if (title == null) {
            binding.topText.setGone()
        } else {
            binding.topText.apply {
                text = title
                setVisible()
            }
        }
    }

    fun setIsWideImage(isWide: Boolean) {
        // Wide images get zero side margins, others grid_2x on both sides; the top margin is
        // always grid_3x and the bottom zero.
        val defaultMargin = if (isWide) 0 else context.getDimensionPixels(R.dimen.grid_2x)
        (binding.image.layoutParams as ConstraintLayout.LayoutParams).setMargins(defaultMargin, context.getDimensionPixels(R.dimen.grid_3x), defaultMargin, 0)
    }
}
