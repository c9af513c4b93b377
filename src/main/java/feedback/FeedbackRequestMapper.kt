/*
 * Turns a Feedback into a FeedbackRequest. Message and platform are passed directly, while the
 * device details and optional fields become a list of named parameters.
 */
package feedback

import se.velvivio.api.feedback.FeedbackParameter
import se.velvivio.api.feedback.FeedbackRequest

fun toRequest(feedback: Feedback): FeedbackRequest {
    return FeedbackRequest(
        feedback.message,
        feedback.platform,
        buildRequest(feedback))
}

private fun buildRequest(feedback: Feedback): MutableList<FeedbackParameter> {
    val request = mutableListOf(
        FeedbackParameter("appVersion", feedback.deviceInfo.appVersion),
        FeedbackParameter("os", feedback.deviceInfo.deviceOS),
        FeedbackParameter("osVersion", feedback.deviceInfo.deviceOsVersion),
        FeedbackParameter("device", feedback.deviceInfo.deviceModel),
        FeedbackParameter("darkMode", feedback.deviceInfo.isDarkModeEnabled.toString())
    )

    // Function and rating are appended in that order, and only when non-null. With only a rating
    // set, the list holds six parameters, with rating last.
    feedback.run {
        function?.let {
            request.add(FeedbackParameter("function", function))
        }
        rating?.let {
            request.add(FeedbackParameter("rating", rating))
        }
    }
    return request
}
