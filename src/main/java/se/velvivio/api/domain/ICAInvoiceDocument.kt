/*
 * Holds a file's data, extension and name from JSON. Data-class equality compares all three.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class ICAInvoiceDocument(
    @JsonProperty("FileData")
    val fileData: String,
    @JsonProperty("FileExtension")
    val fileExtension: String,
    @JsonProperty("FileName")
    val fileName: String
)
