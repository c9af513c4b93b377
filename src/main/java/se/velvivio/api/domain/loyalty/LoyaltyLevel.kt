/*
 * Holds one loyalty level record bound by Jackson, with each constructor parameter read from the
 * JSON field its annotation names.
 */
package se.velvivio.api.domain.loyalty

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Ranges arrive as From/Tom pairs, and nothing here checks their order.
 */
class LoyaltyLevel(
    @JsonProperty("versionId") val versionId: Int,
    @JsonProperty("levelId") val levelId: Int,
    @JsonProperty("periodIdFrom") val periodIdFrom: Int,
    @JsonProperty("periodIdTom") val periodIdTom: Int,
    @JsonProperty("pointValueFrom") val pointValueFrom: Int,
    @JsonProperty("pointValueTom") val pointValueTom: Int,
    @JsonProperty("voucherValue") val voucherValue: Int,
    @JsonProperty("createOperId") val createOperId: String,
    @JsonProperty("createTimestamp") val createTimestamp: String
)
