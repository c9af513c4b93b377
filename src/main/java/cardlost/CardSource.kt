/*
 * Exposes a stream of CardDisputeReason values for a single card.
 */
package cardlost

import io.reactivex.Flowable

interface CardSource {
    fun observeCard(): Flowable<CardDisputeReason>
}
