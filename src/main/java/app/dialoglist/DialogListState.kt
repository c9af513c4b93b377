/*
 * Dialog data; items stays null until a load succeeds.
 */
package app.dialoglist

data class DialogListState(
    val isLoading: Boolean,
    val items: List<DisputeOption>? = null
)
