/*
 * The rows of the apply list, empty until options arrive.
 */
package app.apply.ui

data class ApplyListState(val items: List<ApplyListItem> = emptyList())
