/*
 * Supplies rating prompt content for card disputes: a dedicated title string, and a function name
 * that also labels the scored events sent through FeedbackAnalytics.
 */
package app.rating

import app.common.StringProvider
import app.navigation.AnalyticsTracker
import se.velvivio.R

class CardDisputeFeedbackSource(
    private val analyticsHandler: AnalyticsTracker,
    private val stringProvider: StringProvider
) : RatingContent {
    /**
     * A new handler is built on every read.
     */
    override val eventHandler: RatingEventHandler
        get() = FeedbackAnalytics(analyticsHandler = analyticsHandler, functionName = message)

    override val title: String
        get() = stringProvider.getString(R.string.card_dispute_rating_title)

    override val message: String
        get() = stringProvider.getString(R.string.function_name_card_dispute)
}
