package feedback

import androidx.lifecycle.ViewModel

/**
 * Sends the rating sheet's feedback message; the result is not shown.
 */
class FeedbackViewModel(private val feedbackService: FeedbackService, private val deviceInfo: DeviceInfo) : ViewModel() {

    fun submitFeedback(message: String, function: String?, rating: String?) =
        feedbackService.submit(Feedback(message, "Android", deviceInfo, function, rating))
}
