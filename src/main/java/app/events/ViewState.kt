package app.events

/**
 * Holds the flat list of headers, rows and totals, already grouped and summed.
 */
class ViewState(val eventGroups: List<TransferListItem>) {
    companion object
}
