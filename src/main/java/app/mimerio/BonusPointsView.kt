/*
 * A padded row showing an optional icon, a points text and a title. These can be set from XML
 * attributes at inflation or through the setters afterwards. The constructor applies fixed padding
 * and a minimum height, then routes the styled attributes through the same setters that code
 * calls.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.BonusPointsViewBinding
import app.extensions.dpToPx
import se.velvivio.R

class BonusPointsView @JvmOverloads constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The two-argument inflate is the form view binding generates for a layout whose root is a
    // merge tag, so its children attach straight to this view.
    private val binding = BonusPointsViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(resources.getDimensionPixelSize(R.dimen.grid_2x), context.dpToPx(12),
            resources.getDimensionPixelSize(R.dimen.grid_2x), context.dpToPx(12))
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_7x)

        // Styleable indices: 0 = icon, 1 = points text, 2 = title
        context.obtainStyledAttributes(attrs, R.styleable.BonusPointsView, defStyleAttr, 0).apply {
            try {
                // The icon is set only when the attribute is present, so without it the icon keeps
                // whatever the layout gives it; title and points text are always set, to null when
                // absent.
                if (hasValue(0)) {
                    setIcon(getResourceId(0, 0))
                }
                setTitle(getString(2))
                setPointsText(getString(1))
            } finally {
                // Recycling in finally returns the TypedArray even if a setter throws.
                recycle()
            }
        }
    }

    fun setIcon(@DrawableRes imageRes: Int?) {
        binding.icon.isVisible = imageRes != null
        if (imageRes == null) {
            binding.icon.setImageDrawable(null)
        } else {
            binding.icon.setImageResource(imageRes)
        }
    }

    fun setPointsText(text: CharSequence?) {
        binding.pointsText.text = text
    }

    fun setTitle(text: CharSequence?) {
        binding.title.text = text
    }
}
