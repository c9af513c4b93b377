/*
 * Shows an icon next to an optional title and body text, all read from styled attributes when the
 * view is built. A missing icon keeps its space (INVISIBLE). A null title or text removes that
 * line from the layout (GONE). An empty string still shows. The tint is applied only when the
 * attribute is given or iconTint is assigned later, because the field initializer does not run the
 * setter.
 */
package se.velvivio.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.extensions.ColorResolver
import app.databinding.IcaInformationViewBinding
import app.extensions.setPaddingFromDimen
import se.velvivio.R

/**
 * Displays an icon together with an optional title and text.
 */
class ICAInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.icaInformationViewStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = IcaInformationViewBinding.inflate(LayoutInflater.from(context), this)

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.icon.isInvisible = value == null
            // Reads the backing field just assigned, so a null value also clears the image.
            binding.icon.setImageDrawable(icon)
        }

    var iconTint: Int = ColorResolver.getColor(context, R.color.pictogramColor)
        set(value) {
            field = value
            binding.icon.imageTintList = ColorStateList.valueOf(value)
        }

    var title: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value
            // Only null hides the title. An empty string leaves an empty but visible line.
            binding.title.isVisible = value != null
        }

    var text: CharSequence?
        get() = binding.text.text
        set(value) {
            binding.text.text = value
            binding.text.isVisible = value != null
        }

    init {
        setPaddingFromDimen(R.dimen.grid_2x)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_9x)

        context.obtainStyledAttributes(attrs, R.styleable.ICAInformationView, defStyleAttr, 0)
            .apply {
                try {
                    title = getString(3)
                    text = getString(2)
                    icon = getDrawable(0)
                    // Assigned only when the attribute exists; otherwise the layout's own tint
                    // stays, since the initial field value was never applied.
                    if (hasValue(1)) {
                        iconTint = getColor(
                            1,
                            ColorResolver.getColor(context, R.color.pictogramColor),
                        )
                    }
                } finally {
                    recycle()
                }
            }
    }
}
