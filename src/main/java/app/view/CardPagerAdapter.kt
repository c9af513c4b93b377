/*
 * Feeds a pager with placeholder pages: every position gets a fresh CircleLayout, full width and
 * wrap-content height, attached to the container and returned as that page's key object.
 */
package app.view

import android.view.ViewGroup
import android.widget.FrameLayout
import promotions.Promotions
import promotions.PromotionsPagerAdapter

class CardPagerAdapter : PromotionsPagerAdapter(Promotions.EmptyPromotions) {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = CircleLayout(container.context)
        view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        container.addView(view)
        return view
    }
}
