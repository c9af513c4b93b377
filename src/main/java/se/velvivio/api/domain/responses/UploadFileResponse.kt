/*
 * Maps an upload's JSON reply, reading its FileReference key into reference.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class UploadFileResponse(@JsonProperty("FileReference") val reference: String?) {
}
