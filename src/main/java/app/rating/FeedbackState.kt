/*
 * Turns rating events into the next RatingAction, turns a RatingAction into a RatingEffect for the
 * view, and turns a RatingLevel into a numeric score. The internal entry points only forward to
 * private functions. A caller passes the event and current action to applyEvent, then hands the
 * new action to createViewState with a StringProvider and RatingContent to get an effect filled
 * with text.
 */
package app.rating

import app.common.StringProvider
import se.velvivio.R
import se.velvivio.ui.rating.RatingLevel

internal fun applyEvent(
    event: RatingEvent,
    state: RatingAction
): RatingAction = reduceState(event, state)

internal fun getRatingScore(rating: RatingLevel): Int = mapRatingToScore(rating)

internal fun createViewState(
    action: RatingAction,
    stringProvider: StringProvider,
    content: RatingContent
): RatingEffect = buildViewState(action, stringProvider, content)

/**
 * Dismiss keeps the state as it is, while Cancel and OnFeedbackSent reuse the rating the current
 * state already holds, so the chosen level is carried along. For example, SendFeedback(SAD) plus
 * OnFeedbackSent gives MessageSent(SAD).
 */
private fun reduceState(event: RatingEvent, state: RatingAction): RatingAction =
    when (event) {
        is RatingEvent.Dismiss -> state
        is RatingEvent.OnRatingSelected -> RatingAction.RatingSelected(event.rating)
        is RatingEvent.Cancel -> RatingAction.SendFeedback(state.ratingLevel)
        is RatingEvent.OnFeedbackSent -> RatingAction.MessageSent(state.ratingLevel)
    }

/**
 * Scores rise with satisfaction from 1 for MAD to 4 for OUTSTANDING, and UNDEFINED gives -1, which
 * is outside that range.
 */
private fun mapRatingToScore(rating: RatingLevel): Int =
    when (rating) {
        RatingLevel.OUTSTANDING -> 4
        RatingLevel.GLAD -> 3
        RatingLevel.SAD -> 2
        RatingLevel.MAD -> 1
        RatingLevel.UNDEFINED -> -1
    }

/**
 * Lowercase names used as the rating field of SendFeedbackMessage.
 */
private fun ratingName(rating: RatingLevel): String =
    when (rating) {
        RatingLevel.OUTSTANDING -> "outstanding"
        RatingLevel.GLAD -> "glad"
        RatingLevel.SAD -> "sad"
        RatingLevel.MAD -> "mad"
        RatingLevel.UNDEFINED -> "undefined"
    }

/**
 * Reset takes its title straight from content, and the other branches resolve their text through
 * stringProvider. SendFeedback also passes content.message as functionName.
 */
private fun buildViewState(
    action: RatingAction,
    stringProvider: StringProvider,
    content: RatingContent
): RatingEffect =
    when (action) {
        is RatingAction.Reset ->
            RatingEffect.ShowSelectRating(title = content.title)
        is RatingAction.RatingSelected ->
            RatingEffect.ShowRatingSelected(
                smiley = action.rating,
                title = stringProvider.getString(R.string.feedback_confirm_title),
                subTitle = stringProvider.getString(R.string.feedback_confirm_subtitle),
                negativeButtonTitle = stringProvider.getString(R.string.maybe_later),
                positiveButtonTitle = stringProvider.getString(R.string.yes)
            )
        is RatingAction.SendFeedback ->
            RatingEffect.SendFeedbackMessage(
                smiley = action.rating,
                title = stringProvider.getString(R.string.feedback_message_title),
                infoText = stringProvider.getString(R.string.feedback_message_info),
                functionName = content.message,
                rating = ratingName(action.rating)
            )
        is RatingAction.MessageSent ->
            RatingEffect.ShowFeedbackSent(
                title = stringProvider.getString(R.string.feedback_sent_title),
                text = stringProvider.getString(R.string.feedback_sent_text)
            )
    }
