/*
 * A card view whose image sits above a headline and body text, filled through independent setters.
 * A null title or description hides its text view, and a non-null one sets and shows it. A blank
 * URL shows the fallback drawable directly. Otherwise Picasso loads the URL, cropped to fit. The
 * margin setter mirrors its counterpart with the vertical gap moved below the image.
 */
package app.ui.cards

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AppNewsContentBottomBinding
import app.extensions.getDimensionPixels
import com.squareup.picasso.Picasso
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import androidx.core.content.ContextCompat

class TopImageCardView(context: Context) : ConstraintLayout(context) {

    private val binding = AppNewsContentBottomBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(description: CharSequence?) {
        if (description == null) {
            binding.bodyText.apply { setGone() }
        } else {
            binding.bodyText.apply {
                text = description
                setVisible()
            }
        }
    }

    fun setImageUrl(imageUrl: String) {
        // Trimming first means a URL of only spaces is treated as missing and no request is made.
        if (imageUrl.trim().isEmpty()) {
            binding.newsImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.no_news)
            )
        } else {
            // Placeholder and error share the fallback drawable, so a failed load looks the same
            // as a missing URL.
            Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.no_news)
                .error(R.drawable.no_news)
                .into(binding.newsImage)
        }
    }

    fun setTitle(title: CharSequence?) {
        if (title == null) {
            binding.headlineText.setGone()
        } else {
            binding.headlineText.apply {
                text = title
                setVisible()
            }
        }
    }

    fun setIsWideImage(isWide: Boolean) {
        // Wide images run edge to edge with zero side margins, narrow ones get grid_2x per side;
        // the top is zero and the bottom grid_3x.
        val defaultMargin = if (isWide) 0 else context.getDimensionPixels(R.dimen.grid_2x)
        (binding.newsImage.layoutParams as ConstraintLayout.LayoutParams).setMargins(defaultMargin, 0, defaultMargin, context.getDimensionPixels(R.dimen.grid_3x))
    }
}
