/*
 * Navigation targets; Next carries the transactions the user selected.
 */
package dispute2

sealed class Routes {
    data class Next(
        val transactions: Collection<CardDisputeTransaction>
    ) : Routes()
}
