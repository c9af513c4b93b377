package app.recipients

/**
 * What the recipients list shows: the rows built from the current State.
 */
data class RecipientsViewState(val items: List<ListItem>)
