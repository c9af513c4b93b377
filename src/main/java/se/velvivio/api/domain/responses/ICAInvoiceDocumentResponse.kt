/*
 * Carries one invoice document's FileData string, extension and name, each a non-null field bound
 * by Jackson.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class ICAInvoiceDocumentResponse(
        @param:JsonProperty("FileData") val fileData: String,
        @param:JsonProperty("FileExtension") val fileExtension: String,
        @param:JsonProperty("FileName") val fileName: String
)
