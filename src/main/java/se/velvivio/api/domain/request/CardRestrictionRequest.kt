/*
 * Sets a card's region restriction by numeric RegionCode and an open flag; FromDate and ToDate may
 * be null, and Jackson's default settings write them as JSON null.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CardRestrictionRequest(
        @field:JsonProperty("RegionCode")
        val regionCode: Int,
        @field:JsonProperty("IsOpenNowOrInTheFuture")
        val isOpenNowOrInTheFuture: Boolean,
        @field:JsonProperty("FromDate")
        val fromDate: String?,
        @field:JsonProperty("ToDate")
        val toDate: String?
)
