/*
 * Resolves which rating content to use for a given rating source.
 */
package app.rating

import se.velvivio.ui.rating.RatingSource

interface RatingContentFactory {
    fun getContent(target: RatingSource): RatingContent
}
