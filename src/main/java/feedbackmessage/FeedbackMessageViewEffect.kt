package feedbackmessage

/**
 * What the feedback message screen shows while and after sending.
 */
sealed class FeedbackMessageViewEffect {
    data class Loading(val message: String) : FeedbackMessageViewEffect()
    object HideLoading : FeedbackMessageViewEffect()
    data class CloseWithError(val message: String) : FeedbackMessageViewEffect()
    data class Message(val message: String) : FeedbackMessageViewEffect()
}
