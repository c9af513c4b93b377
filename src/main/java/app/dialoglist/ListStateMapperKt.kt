/*
 * Turns dialog state into view state; while loading, items are ignored.
 */
package app.dialoglist

fun DialogListState.toViewState(dialogTitle: String): ViewState = buildViewState(dialogTitle)

private fun DialogListState.buildItems(dialogTitle: String): List<ListItem> {
    return mutableListOf<ListItem>().apply {
        // The header always leads: two options give Header, Item, Item, and null items give only
        // the header.
        add(ListItem.Header(dialogTitle))
        items?.forEach { add(ListItem.Item(it.id, it.title, it.subTitle)) }
    }
}

private fun DialogListState.buildViewState(dialogTitle: String): ViewState {
    return if (isLoading) ViewState.Loading else ViewState.Loaded(buildItems(dialogTitle))
}
