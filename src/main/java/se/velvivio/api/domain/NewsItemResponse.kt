/*
 * Describes one news response: its id, content type, path entries, category names, news items and
 * metadata, each under a camelCase JSON key. Only noIndex may be null, and it is typed as a
 * string.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class NewsItemResponse(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("contentTypeId")
    val contentTypeId: String,

    @JsonProperty("path")
    val path: List<Path>,

    @JsonProperty("category")
    val category: List<String>,

    @JsonProperty("newsItems")
    val newsItems: List<NewsItems>,

    @JsonProperty("noIndex")
    val noIndex: String?,

    @JsonProperty("metaData")
    val metaData: MetaData
)
