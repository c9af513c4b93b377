/*
 * A transfer bank read from the JSON Id and Name fields.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class TransferBank(
        @param:JsonProperty("Id") val id: String,
        @param:JsonProperty("Name") val name: String
)
