package se.velvivio.api.feedback

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class used to hold the feedback response.
 */
@Keep
data class FeedbackResponse(@JsonProperty("success") val success: Boolean)
