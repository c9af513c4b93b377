/*
 * Builds one PromotionView per page of a promotions carousel and fills its texts and image from
 * the item at that position. Items with a link get a throttled click handler. It tracks the click
 * with the position and URL, then passes the URL to the optional callback. Items without a link
 * have clicks turned off. Each page is added to the container and returned as that page's key.
 */
package app.promotion

import app.analytics.CarouselClickEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.navigation.AnalyticsTracker
import promotions.Promotions
import promotions.PromotionsPagerAdapter
import se.velvivio.api.domain.PromotionItem
import se.velvivio.ui.setOnThrottledClickListener

class PromotionPagerAdapter(
    private val promotions: Promotions.Cms,
    private val analyticsHandler: AnalyticsTracker,
    private val onLinkClick: ((String) -> Unit)?
) : PromotionsPagerAdapter(promotions) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (promotions.items[position] as PromotionItem).let { promotionItem ->
            PromotionView(container.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )

                title = promotionItem.header ?: ""
                subTitle = promotionItem.subHeader ?: ""
                imageUrl = promotionItem.imageUrl ?: ""

                if (!promotionItem.linkUrl.isNullOrEmpty()) {
                    setOnThrottledClickListener {
                            promotionItem.linkUrl?.also { url ->
                                analyticsHandler.track(CarouselClickEvent(position, url))
                                onLinkClick?.invoke(url)
                            }
                        }
                } else {
                    // PromotionView routes this call to its overlay, so null also makes the
                    // overlay unclickable.
                    setOnClickListener(null)
                }

                container.addView(this)
            }
        }
}
