package app.card

import se.velvivio.api.domain.Card
import se.velvivio.ui.card.PinMode

/**
 * Every field has a default, so an empty state needs no arguments; selectedPosition starts at -1.
 */
private data class DigitalPinState(
    val pinGroup: List<PinCardItem>? = null,
    val card: Card? = null,
    val pageType: PinMode? = null,
    val nextButtonEnabled: Boolean = false,
    var selectedPosition: Int = -1
)
