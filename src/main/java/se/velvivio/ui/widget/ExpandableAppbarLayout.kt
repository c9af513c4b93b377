/*
 * An app bar that keeps track of whether it is fully expanded and can switch between expanded and
 * collapsed. The state comes from offset callbacks, and the listener is registered only while the
 * view is attached to a window. Until the first callback arrives, the bar counts as collapsed.
 */
package se.velvivio.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class ExpandableAppbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private var expanded = false

    private val offsetChangedListener: OnOffsetChangedListener =
        OnOffsetChangedListener { layout, offset -> handleOffsetChanged(layout, offset) }

    private fun handleOffsetChanged(layout: AppBarLayout, offset: Int) {
        // An offset of 0 means the bar is fully expanded. Any other offset, including partly
        // collapsed ones, counts as not expanded.
        expanded = offset == 0
    }

    fun isExpanded() = expanded

    fun toggleExpanded(animate: Boolean) {
        // This uses the last reported state, so a partly collapsed bar will expand.
        setExpanded(!expanded, animate)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(offsetChangedListener)
    }


}
