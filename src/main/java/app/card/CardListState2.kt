package app.card

import se.velvivio.ui.card.PinMode

class PinPageState(
    val items: List<CardListEffect>,
    val pageType: PinMode,
    val pinItems: List<Pin>,
    val pinVisible: Boolean,
    val pinLoading: Boolean,
) {
    companion object {
        /**
         * Starting page state: no items or pins, Show mode, PIN hidden and not loading.
         */
        fun empty() = PinPageState(emptyList(), PinMode.Show, emptyList(), false, false)
    }
}
