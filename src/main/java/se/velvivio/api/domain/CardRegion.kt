/*
 * Holds one region entry from a card's usage restrictions as read from JSON, and turns the raw
 * code and open flags into a typed region and an open or closed status.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class CardRegion(
    @field:JsonProperty("FromDate") val fromDate: String?,
    @field:JsonProperty("IsAlwaysOpen") val isAlwaysOpen: Boolean?,
    @field:JsonProperty("IsOpenAndHasPassedFromDate") val isOpenAndHasPassedFromDate: Boolean?,
    @field:JsonProperty("IsOpenNowOrInTheFuture") val isOpenNowOrInTheFuture: Boolean,
    @field:JsonProperty("IsTimeLimited") val isTimeLimited: Boolean?,
    @field:JsonProperty("Region") val region: String,
    @field:JsonProperty("RegionCode") val regionCode: Int,
    @field:JsonProperty("ToDate") val toDate: String?) {

    /**
     * Computed on each read: the first enum whose code matches wins, and an unlisted code such as
     * 1 or 12 gives NotDefined rather than failing.
     */
    val regionType: RegionType
        get() = RegionType.values().firstOrNull { regionCode == it.regionCode } ?: RegionType.NotDefined

    /**
     * A null flag counts as false, so when the nullable flags are missing only
     * isOpenNowOrInTheFuture decides.
     */
    val statusType: CardRegionStatusType
        get() = if (isAlwaysOpen == true || isOpenAndHasPassedFromDate == true || isOpenNowOrInTheFuture) {
            CardRegionStatusType.Open
        } else {
            CardRegionStatusType.Closed
        }

    enum class RegionType(val regionCode: Int) {
        Nordic(2),
        Europe(3),
        Asia(4),
        Africa(5),
        NorthAndCentralAmerica(6),
        SouthAmerica(7),
        Oceania(8),
        Antarctica(9),
        Internet(10),
        MasterCardSecureCode(11),
        NotDefined(0)
    }

    enum class CardRegionStatusType {
        Open,
        Closed
    }
}
