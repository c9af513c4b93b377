/*
 * Declares UNDEFINED followed by four rating levels, with ordinals rising from MAD to OUTSTANDING.
 */
package se.velvivio.ui.rating

enum class RatingLevel {
    UNDEFINED,
    MAD,
    SAD,
    GLAD,
    OUTSTANDING
}
