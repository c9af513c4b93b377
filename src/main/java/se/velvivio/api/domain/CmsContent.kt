/*
 * Maps a content block of title, body, image link and link target, where only the link label is
 * nullable and optional.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class CmsContent(@JsonProperty("Title") val title: String,
                      @JsonProperty("Body") val body: String,
                      @JsonProperty("Image") val imageUrl: String,
                      @JsonProperty("Link") val linkUrl: String,
                      @JsonProperty("LinkName") val linkName: String? = "")
