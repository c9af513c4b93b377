/*
 * Renders a promotion card with a circle-clipped image, a title and a subtitle, and an overlay
 * that handles clicks. Setting imageUrl loads the image through Picasso with a theme placeholder.
 * Setting the title or subtitle updates the text and hides the text block when both are empty. The
 * constructor applies XML attributes through these same setters, so the view binding must exist
 * before they run. Click listeners go to the overlay rather than the root view.
 */
package app.promotion

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import app.databinding.PromotionViewBinding
import app.extensions.ColorResolver
import kotlin.math.min
import se.velvivio.R

class PromotionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so it is inflated before init calls the setters that use it.
     */
    private val binding: PromotionViewBinding = PromotionViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Bypasses Picasso entirely; imageUrl keeps its previous value.
     */
    var image: Drawable? = null
        set(value) {
            field = value
            binding.promotionViewImage.setImageDrawable(value)
        }

    /**
     * Every assignment starts a new load, even with the same URL.
     */
    var imageUrl: String = ""
        set(value) {
            field = value
            loadImage(value)
        }

    var title: CharSequence?
        get() = binding.promotionViewTitle.text
        set(value) {
            binding.promotionViewTitle.text = value
            updateStatusVisibility()
        }

    var subTitle: CharSequence?
        get() = binding.promotionViewSubTitle.text
        set(value) {
            binding.promotionViewSubTitle.text = value
            updateStatusVisibility()
        }

    init {
        // With clipToOutline on, circleCard is cropped to the circle that the provider computes.
        binding.circleCard.clipToOutline = true
        binding.circleCard.outlineProvider = PromotionOutlineProvider()
        isLongClickable = false

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.PromotionView,
            defStyleAttr,
            0
        )
        try {
            // Indices are positions within R.styleable.PromotionView and must
            // follow its order.
            title = a.getText(2)
            subTitle = a.getText(1)
            image = a.getDrawable(0)
            binding.promotionViewSubTitle.rotation = 356f
        } finally {
            a.recycle()
        }
    }

    private fun loadImage(url: String) {
        // The placeholder is resolved from a theme attribute. If it resolves to null, neither the
        // placeholder nor the URL is loaded.
        val placeholder = context?.let {
            ColorResolver.resolve(it, R.attr.promotionViewPlaceholder)
        }
        placeholder?.let { placeholderResource ->
            if (url.trim().isEmpty()) {
                binding.promotionViewImage.setImageResource(placeholderResource)
            } else {
                Picasso.get()
                    .load(url)
                    .error(placeholderResource)
                    .placeholder(placeholderResource)
                    .into(binding.promotionViewImage)
            }
        }
    }

    private fun updateStatusVisibility() {
        // INVISIBLE rather than GONE keeps the text block's space in the layout.
        binding.textContainer.visibility = if (binding.promotionViewTitle.text.isNullOrEmpty() &&
            binding.promotionViewSubTitle.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.selectableOverlay.setOnClickListener(listener)
        // A null listener also turns off clickability, so the overlay stops taking presses.
        binding.selectableOverlay.isClickable = listener != null
    }

    // Clips the view to a circle centered in its bounds
    class PromotionOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                // This first sets the outline to the view's bounds; setOval below then replaces it
                // with the circle.
                BOUNDS.getOutline(it, outline)
                // Uses integer division. A 120 by 80 view gives radius 40 and center (60, 40), so
                // the oval spans 20,0 to 100,80, a circle touching the top and bottom edges.
                val radius = min(it.width, it.height) / 2
                val centerX = it.width / 2
                val centerY = it.height / 2

                outline?.setOval(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
            }
        }
    }
}
