/*
 * Draws a divider whose color and start margin can be changed at runtime and reset to defaults.
 * Both setters take resource ids, and 0 selects the default.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.DividerViewBinding
import se.velvivio.R

class DividerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        DividerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setColor(color: Int = 0) {
        // color is a color resource id, not an ARGB value; 0 selects divider_color.
        if (color == 0) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.divider_color))
        } else {
            setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    fun setMarginStart(size: Int = 0) {
        // The cast needs margin-capable layout params from a parent, so this works only once the
        // view has them. size is a dimen resource id, read in pixels and truncated.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = if (size == 0) {
            0
        } else {
            resources.getDimension(size).toInt()
        }
        setLayoutParams(layoutParams)
    }

    fun resetColor() {
        setColor()
    }

    fun resetMarginStart() {
        setMarginStart()
    }
}
