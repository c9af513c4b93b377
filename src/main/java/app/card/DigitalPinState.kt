/*
 * Holds the PIN entries, card, mode, completion flag and a mutable selected index starting at -1.
 */
package app.card

import se.velvivio.api.domain.Card
import se.velvivio.ui.card.PinMode

data class DigitalPinState(
    val pinEntries: List<PinEntry>? = null,
    val card: Card? = null,
    val pinMode: PinMode? = null,
    val digitsComplete: Boolean = false,
    var selectedIndex: Int = -1
)
