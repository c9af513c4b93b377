/*
 * Sealed rating events; only OnRatingSelected and OnFeedbackSent carry data: a rating level and
 * feedback text.
 */
package app.rating

import se.velvivio.ui.rating.RatingLevel

sealed class RatingEvent {
    object Dismiss : RatingEvent()
    data class OnRatingSelected(val rating: RatingLevel) : RatingEvent()
    object Cancel : RatingEvent()
    data class OnFeedbackSent(val feedback: String) : RatingEvent()
}
