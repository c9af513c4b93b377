/*
 * Groups three sized image resources with optional alt text. All three sizes are required, but alt
 * may be null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class Image(
    @JsonProperty("large")
    val large: ImageResource,
    @JsonProperty("medium")
    val medium: ImageResource,
    @JsonProperty("small")
    val small: ImageResource,
    @JsonProperty("alt")
    val alt: String?
)
