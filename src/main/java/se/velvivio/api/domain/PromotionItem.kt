/*
 * Holds one promotion read from PascalCase JSON keys; any of its four fields may be null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class PromotionItem(
    @JsonProperty("Header") val header: String?,
    @JsonProperty("SubHeader") val subHeader: String?,
    @JsonProperty("LinkUrl") val linkUrl: String?,
    @JsonProperty("ImageUrl") val imageUrl: String?
)
