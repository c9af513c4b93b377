/*
 * Holds one news entry read from JSON by Jackson, with each property bound to the key named in its
 * annotation; wideImages is the only field typed to allow null.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class NewsItems(
    @JsonProperty("id") val id: Int,
    @JsonProperty("contentTypeId") val contentTypeId: String,
    @JsonProperty("category") val category: List<String>,
    @JsonProperty("header") val header: String,
    @JsonProperty("mainText") val mainText: String,
    @JsonProperty("images") val images: List<Images>,
    @JsonProperty("imageOnTop") val imageOnTop: Boolean,
    @JsonProperty("showOnFirstTimeInstall") val showOnFirstTimeInstall: Boolean,
    @JsonProperty("name") val name: String,
    @JsonProperty("layoutClass") val layoutClass: String,
    @JsonProperty("wideImages") val wideImages: Boolean?
)
