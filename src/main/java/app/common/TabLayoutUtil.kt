package app.common

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setVisible

/**
 * Finds the ViewId "tab_container" and adds a TabLayout to it
 * @param viewPager, the viewPager for which the tabLayout should be linked to
 */
@SuppressLint("InflateParams")
fun setupTabs(baseActivity: BaseActivity, viewPager: ViewPager) {
    // The tabs are linked before the layout is attached, so they already reflect the pager's
    // pages.
    val tabLayout = TabLayout(baseActivity, null, R.attr.tabLayoutStyle)
    tabLayout.setupWithViewPager(viewPager)
    // The layout must contain R.id.tab_container, or this lookup fails. The container is made
    // visible only after the tabs are added.
    baseActivity.findViewById<LinearLayout>(R.id.tab_container).addView(tabLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    baseActivity.findViewById<LinearLayout>(R.id.tab_container).setVisible()
}
