/*
 * Pairs an active flag with a count, and @Keep preserves the class through code shrinking.
 */
package se.velvivio.ui.rating

import androidx.annotation.Keep

@Keep
data class RatingViewTrigger(
    val isActive: Boolean,
    val count: Int
)
