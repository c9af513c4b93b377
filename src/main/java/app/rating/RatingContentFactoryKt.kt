/*
 * Builds a RatingContentFactory that makes a new content object on each getContent call. It picks
 * the implementation by RatingSource and gives each one the same tracker and string provider.
 */
package app.rating

import app.common.StringProvider
import app.navigation.AnalyticsTracker
import se.velvivio.ui.rating.RatingSource

fun createContentFactory(
    analyticsHandler: AnalyticsTracker,
    stringProvider: StringProvider
): RatingContentFactory = object : RatingContentFactory {
    override fun getContent(target: RatingSource): RatingContent = when (target) {
        RatingSource.CHOSEN_ACCOUNTS -> AccountsFeedbackSource(analyticsHandler, stringProvider)
        RatingSource.CARD_DISPUTE -> CardDisputeFeedbackSource(analyticsHandler, stringProvider)
    }
}
