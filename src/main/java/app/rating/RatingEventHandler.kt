/*
 * Callbacks for rating events, one plain and one that carries a numeric score.
 */
package app.rating

import app.navigation.ScreenRoute

interface RatingEventHandler {
    fun onRatingEvent(event: ScreenRoute)

    fun onRatingEventScored(
        score: Int,
        event: ScreenRoute
    )
}
