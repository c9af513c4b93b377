/*
 * Callback for handing a list of dispute transactions to a display.
 */
package dispute2

interface CardDisputeListener {
    fun showTransactions(data: List<CardDisputeTransaction>)
}
