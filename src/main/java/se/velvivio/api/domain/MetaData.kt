/*
 * Holds a title and a description, either possibly null, under lowercase JSON keys.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class MetaData(
    @JsonProperty("title")
    val title: String?,

    @JsonProperty("description")
    val description: String?
)
