package se.velvivio.api.feedback

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class used to hold the feedback request.
 */
@Keep
data class FeedbackRequest(
    @field:JsonProperty("Message") val message: String,
    @field:JsonProperty("Platform") val platform: String,
    @field:JsonProperty("AdditionalQueryParameters") val parameters: List<FeedbackParameter>
)
