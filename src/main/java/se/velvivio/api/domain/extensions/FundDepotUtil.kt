/*
 * Finds a depot by id, then a holding by id within a depot; a null receiver, a null inner list or
 * no match returns null.
 */
package se.velvivio.api.domain.extensions

import se.velvivio.api.domain.FundDepot
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.FundHolding

object FundDepotUtil {

    @JvmStatic
    fun FundDepotList?.getFundDepot(clientId: String?): FundDepot? {
        return this?.depots?.firstOrNull {
            it.id == clientId
        }
    }

    @JvmStatic
    fun FundDepot?.getFundHolding(fundHoldingId: String?): FundHolding? {
        return this?.fundHoldings?.firstOrNull {
            it.id == fundHoldingId
        }
    }
}
