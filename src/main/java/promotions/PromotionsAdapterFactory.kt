/*
 * Chooses a pager adapter by the kind of promotions, so callers only need the sealed Promotions
 * value.
 */
package promotions

import app.navigation.AnalyticsTracker
import androidx.viewpager.widget.PagerAdapter
import app.promotion.PromotionPagerAdapter
import app.view.CardPagerAdapter
import promotions2.PromotionsAdapter

class PromotionsAdapterFactory(private val analyticsHandler: AnalyticsTracker) {

    /**
     * onLinkClick reaches only the Cms adapter; the exhaustive when fails to compile if a new
     * Promotions subtype is added.
     */
    fun createAdapter(promotions: Promotions, onLinkClick: ((String) -> Unit)? = null): PagerAdapter =
            when (promotions) {
                is Promotions.Sas -> PromotionsAdapter(promotions)
                is Promotions.Cms -> PromotionPagerAdapter(promotions, analyticsHandler, onLinkClick)
                is Promotions.EmptyPromotions -> CardPagerAdapter()
            }
}
