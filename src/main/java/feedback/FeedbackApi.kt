/*
 * Declares the Retrofit endpoint that posts a feedback request as JSON and emits its single
 * response through RxJava.
 */
package feedback

import se.velvivio.api.feedback.FeedbackRequest
import se.velvivio.api.feedback.FeedbackResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackApi {
    @Headers("Accept: application/json")
    @POST("/api/Mail/SendFeedback")
    fun sendFeedback(@Body feedback: FeedbackRequest): Single<FeedbackResponse>
}
