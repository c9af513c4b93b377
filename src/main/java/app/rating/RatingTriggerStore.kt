/*
 * Keyed storage of rating view triggers, with a fallback supplied on lookup.
 */
package app.rating

import se.velvivio.ui.rating.RatingViewTrigger

interface RatingTriggerStore {
    fun getTrigger(key: String, ifNotPresent: RatingViewTrigger): RatingViewTrigger
    fun saveTrigger(key: String, trigger: RatingViewTrigger): RatingViewTrigger
}
