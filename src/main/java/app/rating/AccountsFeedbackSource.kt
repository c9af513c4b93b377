/*
 * Supplies rating prompt content for the chosen-accounts feature, where the title and the
 * analytics function name both come from the same chosen_accounts string.
 */
package app.rating

import app.common.StringProvider
import app.navigation.AnalyticsTracker
import se.velvivio.R

class AccountsFeedbackSource(
    private val analyticsHandler: AnalyticsTracker,
    private val stringProvider: StringProvider
) : RatingContent {
    override val eventHandler: RatingEventHandler
        get() = FeedbackAnalytics(analyticsHandler = analyticsHandler, functionName = message)

    override val title: String
        get() {
            // The chosen_accounts text fills the placeholder in the formatted title template.
            return String.format(
                stringProvider.getString(R.string.select_feedback_title_formatted),
                stringProvider.getString(R.string.chosen_accounts)
            )
        }

    override val message: String
        get() = stringProvider.getString(R.string.chosen_accounts)
}
