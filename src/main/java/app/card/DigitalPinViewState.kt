package app.card

import se.velvivio.ui.card.PinMode

class DigitalPinViewState(
    val items: List<CardListEffect>,
    val pageType: PinMode,
    val pinItems: List<PinEntry>,
    val nextButtonVisible: Boolean,
    val digitsComplete: Boolean,
) {
    companion object {
        /**
         * Starting page state: no items or pins, Show mode, next button hidden and disabled.
         */
        fun empty() = DigitalPinViewState(emptyList(), PinMode.Show, emptyList(), false, false)
    }
}
