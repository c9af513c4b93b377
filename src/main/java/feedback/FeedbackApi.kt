package feedback

import se.velvivio.api.feedback.FeedbackRequest
import se.velvivio.api.feedback.FeedbackResponse
import t7.q_2
import ub.a_2
import ub.k_2
import ub.o_2

/**
 * The body is built by toRequest, and FeedbackService uses only the success flag of the response.
 */
interface FeedbackApi {
    @k_2("Accept: application/json")
    @o_2("/api/Mail/SendFeedback")
    fun sendFeedback(@a_2 feedback: FeedbackRequest): q_2<FeedbackResponse>
}
