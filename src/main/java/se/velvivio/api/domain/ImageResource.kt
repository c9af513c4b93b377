/*
 * Jackson binds one image entry's JSON to this record; the text fields accept null, and height is
 * read from the key heigth.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class ImageResource(
	@JsonProperty("catalog") val catalog: String?,
	@JsonProperty("id") val id: String?,
	@JsonProperty("fileName") val fileName: String?,
	@JsonProperty("width") val width: Int,
	@JsonProperty("heigth") val height: Int,
	@JsonProperty("left") val left: String?,
	@JsonProperty("top") val top: String?
)
