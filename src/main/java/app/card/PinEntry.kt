package app.card

import se.velvivio.ui.card.SelectionState

/**
 * currentState is the only mutable field; position and pin value stay fixed per entry.
 */
data class Pin(
    val pinPosition: Int,
    var currentState: SelectionState,
    val pin: String
)
