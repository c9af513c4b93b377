package se.velvivio.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ExternalLinkViewBinding
import app.extensions.getThemeDrawable
import se.velvivio.R

/**
 * Represents an external link with text and icon.
 *
 * @property text Label to be displayed at left side.
 * @property icon Icon for external link representation.
 */
class ICAExternalLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent adds the layout's views directly as children of this
     * ConstraintLayout.
     */
    private val binding = ExternalLinkViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Displayed text
     */
    var text: CharSequence?
        get() = binding.externalLinkTextView.text
        set(value) {
            binding.externalLinkTextView.text = value
        }

    /**
     * Icon to be rendered at right side.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            // The icon goes in the end position. Null removes it, and the other compound drawables
            // of the text view are set to null each time.
            binding.externalLinkTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, value, null)
        }

    init {
        background = context.getThemeDrawable(R.attr.defaultRowBackground, R.drawable.default_row_background)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_7x)

        context.obtainStyledAttributes(attrs, R.styleable.ICAExternalLinkView, defStyleAttr, 0)
            .apply {
                try {
                    text = getString(1)
                    // There is no fallback, so without the attribute no icon is shown.
                    icon = getDrawable(0)
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading an
                    // attribute throws.
                    recycle()
                }
            }
    }
}
