/*
 * Dispute screen data: a loading flag, the card and the chosen reason, where the card and reason
 * may both be null.
 */
package dispute

import se.velvivio.api.domain.Card

data class DisputeState(
    val loading: Boolean,
    val card: Card?,
    val event: DisputeReason?
)
