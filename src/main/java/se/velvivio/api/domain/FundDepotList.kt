/*
 * Holds fund depots, two totals and a start date. Every parameter has a default, and only the
 * start date can be reassigned.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class FundDepotList(
    @JsonProperty("Depots")
    val depots: List<FundDepot> = emptyList(),
    @JsonProperty("TotalBalance")
    val totalBalance: Double = 0.0,
    @JsonProperty("TotalValue")
    val totalValue: Double = 0.0,
    @JsonProperty("NextMonthlySavingsStartDate")
    var nextMonthlySavingsStartDate: String = ""
)
