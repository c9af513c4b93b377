/*
 * CardView with a themed surface background whose height is set in dp.
 */
package app.ui.models

import android.content.Context
import android.util.TypedValue
import androidx.cardview.widget.CardView
import app.extensions.getThemeColor
import se.velvivio.R

class FixedHeightCardView(context: Context)
    : CardView(context) {

    init {
        setCardBackgroundColor(context.getThemeColor(R.attr.primarySurfaceColor, R.color.primarySurfaceColor))
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 100 dp at density 2.0
     * gives 200 px; layoutParams must already exist.
     */
    fun setHeight(height: Int) {
        val pixelHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(),
            resources.displayMetrics
        )
        layoutParams.height = pixelHeight.toInt()
    }
}
