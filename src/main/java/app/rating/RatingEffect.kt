/*
 * Sealed set of rating effects, each carrying strings to display; the rating-selected and
 * feedback-message cases also carry a RatingLevel named smiley.
 */
package app.rating

import se.velvivio.ui.rating.RatingLevel

sealed class RatingEffect {
    data class ShowSelectRating(val title: String) : RatingEffect()
    data class ShowRatingSelected(val smiley: RatingLevel, val title: String, val subTitle: String, val negativeButtonTitle: String, val positiveButtonTitle: String) : RatingEffect()
    data class SendFeedbackMessage(val smiley: RatingLevel, val title: String, val infoText: String, val functionName: String, val rating: String) : RatingEffect()
    data class ShowFeedbackSent(val title: String, val text: String) : RatingEffect()
}
