package app.common

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.internal.BaselineLayout

/**
 * Applies a given typeface to the labels of a bottom navigation item by
 * making hard assumptions on its view hierarchy.
 */
object BottomNavTypefaces {
    /**
     * Applies the specified [typeface] to text labels in the given
     * [bottomNavigation] container.
     */
    fun applyTypeface(bottomNavigation: BottomNavigationItemView, typeface: Typeface) {
        applyTypefaceToLabels(bottomNavigation, typeface)
    }

    /**
     * Applies the specified [typeface] to the labels of the given
     * [bottomNavigation] container.
     */
    private fun applyTypefaceToLabels(bottomNavigation: BottomNavigationItemView, typeface: Typeface) {
        // If child 1 isn't a BaselineLayout, nothing changes. Its children 0 and 1 are cast
        // without checks and must both be TextViews.
        val menuView = bottomNavigation.getChildAt(1) as? BaselineLayout ?: return

        (menuView.getChildAt(0) as TextView).typeface = typeface
        (menuView.getChildAt(1) as TextView).typeface = typeface
    }
}
