/*
 * Builds a padded row from an inflated icon-row layout: a tinted icon on the left, a top and a
 * bottom text beside it, a text on the right, and an arrow. Each property writes straight through
 * to one child of the binding. The init block reads the styled attributes into those properties,
 * so the binding must exist before any setter runs. The icon, arrow and right text are hidden with
 * GONE, so the layout closes the gap.
 */
package se.velvivio.ui.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.extensions.ColorResolver
import app.databinding.IconRowBinding
import se.velvivio.R
import android.content.Context

class ICARow2By1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the row's children to this layout. It is declared
     * first because every setter below reads it.
     */
    private val binding: IconRowBinding =
        IconRowBinding.inflate(LayoutInflater.from(context), this)

    var iconLeft: Drawable? = null
        set(value) {
            field = value
            binding.iconLeft.setImageDrawable(value)
            // A null drawable removes the icon with GONE.
            binding.iconLeft.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Holds a resolved color, not a resource id. The initializer stores the default without
     * running the setter, so the icon gets no tint until this is set; init sets it only when
     * attribute 1 is present.
     */
    var iconLeftTintColor: Int = ColorResolver.getColor(context, R.color.pictogramColor)
        set(value) {
            field = value
            binding.iconLeft.imageTintList = ColorStateList.valueOf(value)
        }

    /**
     * Unlike iconLeftTintColor, this holds a color resource id, which is resolved on each set, so
     * a resolved color passed here would be looked up as an id. The default is only stored and is
     * not applied to the text.
     */
    var textColorTitleRight: Int = R.color.ms_black
        set(value) {
            field = value
            binding.textRight.setTextColor(ColorResolver.getColor(context, value))
        }

    var textRight: CharSequence
        get() = binding.textRight.text
        set(value) {
            binding.textRight.text = value
        }

    var textRightContentDescription: CharSequence
        get() = binding.textRight.contentDescription
        set(value) {
            binding.textRight.contentDescription = value
        }

    var textTopLeft: CharSequence
        get() = binding.textTopLeft.text
        set(value) {
            binding.textTopLeft.text = value
        }

    var textTopLeftContentDescription: CharSequence
        get() = binding.textTopLeft.contentDescription
        set(value) {
            binding.textTopLeft.contentDescription = value
        }

    var textBottomLeft: CharSequence
        get() = binding.textBottomLeft.text
        set(value) {
            binding.textBottomLeft.text = value
        }

    var textBottomLeftContentDescription: CharSequence
        get() = binding.textBottomLeft.contentDescription
        set(value) {
            binding.textBottomLeft.contentDescription = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ICARow2By1,
            defStyleAttr,
            0
        )
        // The same grid_1x padding goes on all four sides before any attribute is read.
        val padding = resources.getDimensionPixelSize(R.dimen.grid_1x)
        setPadding(padding, padding, padding, padding)
        try {
            iconLeft = typedArray.getDrawable(0)
            if (typedArray.hasValue(1)) {
                iconLeftTintColor = typedArray.getColor(
                    1,
                    ColorResolver.getColor(context, R.color.pictogramColor)
                )
            }
            // Texts may be given as a string resource or as a literal string
            textTopLeft = when (typedArray.peekValue(5)?.type) {
                TypedValue.TYPE_REFERENCE -> resources.getText(
                    typedArray.getResourceId(5, R.string.empty_string)
                )
                TypedValue.TYPE_STRING -> typedArray.getString(5).orEmpty()
                else -> ""
            }
            textBottomLeft = when (typedArray.peekValue(3)?.type) {
                TypedValue.TYPE_REFERENCE -> resources.getText(
                    typedArray.getResourceId(3, R.string.empty_string)
                )
                TypedValue.TYPE_STRING -> typedArray.getString(3).orEmpty()
                else -> ""
            }
            textRight = when (typedArray.peekValue(4)?.type) {
                TypedValue.TYPE_REFERENCE -> resources.getText(
                    typedArray.getResourceId(4, R.string.empty_string)
                )
                TypedValue.TYPE_STRING -> typedArray.getString(4).orEmpty()
                else -> ""
            }
            // The arrow shows unless attribute 2 is set to false.
            setArrowVisible(typedArray.getBoolean(2, true))
        } finally {
            typedArray.recycle()
        }
    }

    fun setArrowVisible(arrowVisible: Boolean) {
        binding.arrow.visibility = if (arrowVisible) View.VISIBLE else View.GONE
    }

    fun setTextRightVisible(visible: Boolean) {
        binding.textRight.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
