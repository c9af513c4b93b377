/*
 * A bottom navigation bar that switches to labeled mode at construction, gives each item's labels
 * end-ellipsizing and a bold typeface, and lets callers attach a numeric badge to a given item
 * view. Badges are inflated from a layout into the item's view group on first use, found again by
 * id on later calls, and removed when the count is zero or less. Select and reselect callbacks are
 * passed only the menu item id.
 */
package se.velvivio.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.forEach
import app.common.BottomNavTypefaces
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import se.velvivio.R

class ExtendedBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BottomNavigationView(context, attrs, defStyleAttr) {

    private val boldTypeface: Typeface = FontHelper.getTypeface(context, FontHelper.FontStyle.BOLD)

    init {
        labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        // If the first child is not a BottomNavigationMenuView, the safe cast yields null and no
        // item is styled.
        val menuView = this.getChildAt(0) as? BottomNavigationMenuView

        menuView?.forEach { menuItemView ->
            (menuItemView as? BottomNavigationItemView)?.let { menuItemView ->
                menuItemView.findViewById<TextView>(R.id.largeLabel)?.apply {
                    // Both labels get END ellipsizing so text that overflows ends in an ellipsis;
                    // only the large label also has its padding cleared.
                    setPadding(0, 0, 0, 0)
                    ellipsize = TextUtils.TruncateAt.END
                }

                menuItemView.findViewById<TextView>(R.id.smallLabel)?.apply {
                    ellipsize = TextUtils.TruncateAt.END
                }

                BottomNavTypefaces.applyTypeface(menuItemView, boldTypeface)
            }
        }
    }

    // Reuses the badge container already in the parent, or inflates and adds a new one
    private fun findOrInflateBadgeView(parentView: ViewGroup): View? {
        // Only direct children are scanned; if several carry the badge id, the last one found is
        // used.
        var badgeView: View? = null
        parentView.forEach {
            if (it.id == R.id.notification_badge_container) {
                badgeView = it
            }
        }

        if (badgeView == null) {
            // Inflated without attaching, then added once; later calls find it through its id
            // instead of adding another.
            badgeView = LayoutInflater.from(context).inflate(R.layout.notifications_badge, parentView, false)
            parentView.addView(badgeView)
        }

        return badgeView
    }

    /**
     * viewId must name a ViewGroup inside this bar. For example, a count of 3 shows "3", while 0
     * or a negative count first finds or inflates the badge and then removes it.
     */
    fun setBadgeCount(@IdRes viewId: Int, count: Int) {
        val parentView = findViewById<ViewGroup>(viewId)
        val badgeView = findOrInflateBadgeView(parentView)

        if (count > 0) {
            badgeView?.findViewById<TextView>(R.id.notifications_badge_text)?.text = count.toString()
        } else {
            (badgeView?.parent as ViewGroup).removeView(badgeView)
        }
    }

    fun setOnTabReselectListener(tabReselectListener: (Int) -> Unit) {
        setOnNavigationItemReselectedListener { item ->
            tabReselectListener(item.itemId)
        }
    }

    fun setOnTabSelectListener(tabSelectedListener: (Int) -> Unit) {
        setOnNavigationItemSelectedListener { item ->
            tabSelectedListener(item.itemId)
            // Returning true lets the tapped item show as selected.
            true
        }
    }
}
