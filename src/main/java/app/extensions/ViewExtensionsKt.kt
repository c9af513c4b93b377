package app.extensions

import android.view.View
import androidx.annotation.DimenRes

/**
 * Set padding from a dimen resource
 */
fun View.setPaddingFromDimen(@DimenRes dimenResId: Int) {
    // Rounded to whole pixels, and the same value is used for all four sides.
    val paddingPx = context.resources.getDimensionPixelSize(dimenResId)
    setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
}
