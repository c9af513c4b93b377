/*
 * Pager adapter that creates one PromotionView per page and loads the spot for that page.
 */
package promotions2

import android.view.ViewGroup
import android.widget.FrameLayout
import promotions.Promotions
import promotions.PromotionsPagerAdapter

class PromotionsAdapter(
  private val promotions: Promotions.Sas
) : PromotionsPagerAdapter(promotions) {

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val promotionView = PromotionView(container.context).apply {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }

    container.addView(promotionView)
    // position indexes promotions.spots directly, so it must be within that list's range.
    promotionView.loadSpot(promotions.spots[position]);

    return promotionView
  }
}
