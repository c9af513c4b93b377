package app.card

import se.velvivio.ui.card.PinMode

class CardListState2(
    val items: List<CardListEffect>,
    val pageType: PinMode,
    val pinItems: List<PinEntry>,
    val prefetched: Boolean,
    val canAddCard: Boolean,
) {
    companion object {
        /**
         * Starting page state: no items or pins, Show mode, PIN hidden and not loading.
         */
        fun empty() = CardListState2(emptyList(), PinMode.Show, emptyList(), false, false)
    }
}
