/*
 * Shows a hint above a text in a horizontal row, with an optional icon on the left. Hint, text,
 * icon and boldness come from styled attributes in init, through the same setters the properties
 * expose. Unlike the editable variant, the text setter always calls setText with no equality
 * check. Boldness is switched by swapping the whole text appearance style rather than just the
 * typeface.
 */
package se.velvivio.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.widget.TextViewCompat
import app.databinding.IcaLabelTextViewBinding
import se.velvivio.R

/**
 * Displays a hint and a text with an optional icon.
 *
 * @property iconLeft Icon to be rendered at left of the text.
 * @property text Text value
 */
class ICALabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = IcaLabelTextViewBinding.inflate(LayoutInflater.from(context), this)

    var hint: CharSequence?
        get() = binding.textInputLayout.hint
        set(value) {
            binding.textInputLayout.hint = value
        }

    var text: CharSequence?
        get() = binding.editText.text
        set(value) {
            binding.editText.setText(value)
        }

    var iconLeft: Drawable? = null
        set(value) {
            field = value
            // INVISIBLE rather than GONE, so the text keeps its position when there is no icon.
            binding.icon.isInvisible = value == null
            // A null value leaves the old drawable in place; it is only hidden.
            field?.let { binding.icon.setImageDrawable(it) }
        }

    var textBold: Boolean = false
        set(value) {
            field = value
            when (value) {
                // Applying a text appearance replaces size, color and other appearance attributes
                // of the edit text, not only its weight.
                true -> TextViewCompat.setTextAppearance(binding.editText, R.style.ICA_TextView_Bold)
                false -> TextViewCompat.setTextAppearance(binding.editText, R.style.ICA_TextView)
            }
        }

    init {
        // Padding is grid_2x on start, top and bottom, and zero at the end.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.grid_2x),
            resources.getDimensionPixelSize(R.dimen.grid_2x),
            0,
            resources.getDimensionPixelSize(R.dimen.grid_2x),
        )
        minimumHeight = resources.getDimensionPixelSize(R.dimen.grid_9x)
        orientation = HORIZONTAL

        context.obtainStyledAttributes(attrs, R.styleable.ICALabelTextView, defStyleAttr, 0)
            .apply {
                try {
                    hint = getString(0)
                    text = getString(2)
                    iconLeft = getDrawable(1)
                    textBold = getBoolean(3, false)
                } finally {
                    recycle()
                }
            }
    }
}
