/*
 * Returns a new list sorted newest redeem date first; null dates last.
 */
package loyalty

import se.velvivio.api.domain.loyalty.LoyaltyVoucher

fun List<LoyaltyVoucher>.sortByRedeemDateDesc() =
    this.sortedWith(Comparator { p1, p2 -> compareValues(p2.redeemDate, p1.redeemDate) })
