/*
 * Holds the list rows the events screen renders.
 */
package app.events

class ViewState(val groups: List<TransferListItem>) {
    companion object
}
