package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * Generic class that wraps a response body together with its response status.
 * The purpose of this class is to get access to the response status, so the body can be extracted.
 *
 * @param T The body type to extract.
 */
data class ResponseWrapper<out T>(

        @param:JsonProperty("Body") val body: T,

        @param:JsonProperty("ResponseStatus") val responseStatus: ResponseStatus
)
