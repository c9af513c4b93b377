package app.card

import se.velvivio.ui.card.PinMode

class DigitalPinViewState(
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
        fun empty() = DigitalPinViewState(emptyList(), PinMode.Show, emptyList(), false, false)
    }
}
