/*
 * Names two rating sources, CHOSEN_ACCOUNTS and CARD_DISPUTE, with no data or behaviour attached.
 */
package se.velvivio.ui.rating

enum class RatingSource {
    CHOSEN_ACCOUNTS,
    CARD_DISPUTE
}
