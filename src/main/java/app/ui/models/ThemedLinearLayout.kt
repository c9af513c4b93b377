/*
 * A LinearLayout that inflates an empty-space layout into itself and sets its own background
 * colour and height. Both colour setters fall back to the theme's primaryBackgroundColor attribute
 * when given null. setColor treats a non-null value as a colour resource. setThemedColor treats it
 * as a theme attribute with the same fallback colour.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.EmptySpaceViewBinding
import app.extensions.getDimensionPixels
import app.extensions.getThemeColor
import se.velvivio.R

class ThemedLinearLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(
  context, attrs, defStyleAttr, defStyleRes
) {

  init {
    EmptySpaceViewBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun setColor(color: Int?) {
    setBackgroundColor(
      if (color == null) {
        context.getThemeColor(
          R.attr.primaryBackgroundColor, R.color.primaryBackgroundColor
        )
      } else {
        ContextCompat.getColor(context, color)
      }
    )
  }

  /**
   * height is a dimension resource id, and layoutParams must already be set.
   */
  fun setHeight(height: Int) {
    layoutParams.height = context.getDimensionPixels(height)
  }

  fun setThemedColor(color: Int?) {
    setBackgroundColor(
      if (color == null) {
        context.getThemeColor(
          R.attr.primaryBackgroundColor, R.color.primaryBackgroundColor
        )
      } else {
        context.getThemeColor(
          color, R.color.primaryBackgroundColor
        )
      }
    )
  }

}
