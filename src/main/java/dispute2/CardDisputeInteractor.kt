/*
 * Loads paged dispute transactions and the card-and-accounts data as Rx Singles.
 */
package dispute2

import io.reactivex.Single

interface CardDisputeInteractor {
    fun loadTransactions(params: DisputeTransactionsPageParams): Single<List<CardDisputeTransaction>>
    fun getDisputeTransactionData(): Single<DisputeTransactionData>
}
