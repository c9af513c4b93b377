/*
 * A ViewPager whose height fits its tallest child instead of filling the space it is given.
 */
package se.velvivio.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        var largestHeight = 0
        // The pager's own measure pass runs first, before its children are measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured with no height limit, so it reports its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (child.measuredHeight > largestHeight) {
                largestHeight = child.measuredHeight
            }
        }

        // The height is capped by the parent's size unless the parent left it unspecified. For
        // example, children of 120 and 300 under an AT_MOST 250 spec give 250.
        val scaledLargestHeight = when (heightSpecMode) {
            MeasureSpec.UNSPECIFIED -> largestHeight
            else -> minOf(largestHeight, heightSpecSize)
        }

        // The second pass fixes the pager at the chosen height.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(scaledLargestHeight, MeasureSpec.EXACTLY)
        )
    }
}
