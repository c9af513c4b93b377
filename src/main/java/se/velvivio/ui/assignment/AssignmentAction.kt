/*
 * Names the actions passed to the view model's onAction, including confirmed removal.
 */
package se.velvivio.ui.assignment

enum class AssignmentAction {
    REMOVE,
    HANDLE,
    EGIRO,
    CONFIRMED_REMOVE
}
