/*
 * Paging key: a page size plus an optional transaction id to continue from.
 */
package dispute2

import app.common.Counter

data class DisputeTransactionsPageParams(
    val fromTransactionId: String?,
    override val count: Int
) : Counter
