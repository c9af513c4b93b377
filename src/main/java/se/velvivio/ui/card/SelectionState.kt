/*
 * Enumerates three selection states: Selected, Deselected and Unchanged.
 */
package se.velvivio.ui.card

enum class SelectionState { Selected, Deselected, Unchanged }
