package app.rating

import se.velvivio.ui.rating.RatingSource
import se.velvivio.ui.rating.RatingViewTrigger

interface RatingTriggers {
    /**
     * Sets whether target is active and returns the trigger after the update.
     */
    fun updateTrigger(target: RatingSource, value: Boolean): RatingViewTrigger

    // This is true if this target should show
    fun shouldShow(target: RatingSource): Boolean
}
