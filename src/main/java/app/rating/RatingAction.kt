/*
 * Sealed set of rating actions, each exposing its RatingLevel through the shared base property.
 */
package app.rating

import se.velvivio.ui.rating.RatingLevel

sealed class RatingAction(val ratingLevel: RatingLevel) {
    /**
     * Reset carries no rating of its own, so its base level is UNDEFINED.
     */
    object Reset : RatingAction(RatingLevel.UNDEFINED)
    data class RatingSelected(val rating: RatingLevel) : RatingAction(rating)
    data class SendFeedback(val rating: RatingLevel) : RatingAction(rating)
    data class MessageSent(val rating: RatingLevel) : RatingAction(rating)
}
