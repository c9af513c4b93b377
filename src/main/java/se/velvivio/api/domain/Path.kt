/*
 * Describes one link entry bound from JSON; text, url and id are non-null, while title, linkIcon
 * and target may be null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class Path(
    @JsonProperty("title") val title: String?,
    @JsonProperty("text") val text: String,
    @JsonProperty("linkIcon") val linkIcon: String?,
    @JsonProperty("target") val target: String?,
    @JsonProperty("url") val url: String,
    @JsonProperty("id") val id: Int
)
