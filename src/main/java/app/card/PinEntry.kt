/*
 * One PIN digit slot: its position, number and mutable selection state.
 */
package app.card

import se.velvivio.ui.card.SelectionState

data class PinEntry(
    val position: Int,
    var currentState: SelectionState,
    val number: String
)
