package se.velvivio.api.feedback

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class used when sending feedback.
 */
@Keep
data class FeedbackParameter(
    @field:JsonProperty("Key") val key: String,
    @field:JsonProperty("Value") val value: String
)
