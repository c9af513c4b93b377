/*
 * Jackson binds one JSON image item to this record, nesting an Image and a category list; every
 * field is a non-null type.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class Images(
	@JsonProperty("id") val id: Int,
	@JsonProperty("contentTypeId") val contentTypeId: String,
	@JsonProperty("category") val category: List<String>,
	@JsonProperty("image") val image: Image,
	@JsonProperty("name") val name: String,
	@JsonProperty("layoutClass") val layoutClass: String
)
