/*
 * Three kinds of promotions, each reporting how many pages it needs; the empty kind still reports
 * one page, so a pager shows one card.
 */
package promotions

import se.velvivio.api.domain.PromotionItem

sealed class Promotions {

    abstract fun count(): Int

    data class Sas(val spots: List<String>) : Promotions() {
        override fun count(): Int = spots.size
    }

    data class Cms(val items: List<PromotionItem>) : Promotions() {
        override fun count(): Int = items.size
    }

    object EmptyPromotions : Promotions() {

        private const val DEFAULT_COUNT = 1

        override fun count(): Int = DEFAULT_COUNT
    }
}
