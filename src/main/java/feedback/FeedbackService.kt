/*
 * Sends feedback to the server through a Retrofit client that each instance builds once.
 * sendFeedback returns the server's success flag as a Single for callers that wait on it. submit
 * fires the same request on the IO scheduler and passes any error to logError.
 */
package feedback

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import subscriptions.addSubscription
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class FeedbackService(
    baseUrl: String,
    debug: Boolean,
    private val logError: (Throwable) -> Unit
) {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val clientBuilder = OkHttpClient.Builder()
    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
        .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
        .client(clientBuilder
            .also { client ->
                client.addInterceptor(HttpLoggingInterceptor().apply {
                    // Full request and response bodies are logged only when debug is true.
                    val level = when (debug) {
                        true -> HttpLoggingInterceptor.Level.BODY
                        false -> HttpLoggingInterceptor.Level.NONE
                    }
                    this.level = level
                })
                // Both connecting and reading time out after 30 seconds.
                client.connectTimeout(30, TimeUnit.SECONDS)
                client.readTimeout(30, TimeUnit.SECONDS)
            }
            .build())
        .build()
        .create(FeedbackApi::class.java)

    fun sendFeedback(feedBack: Feedback): Single<Boolean> {
        return api.sendFeedback(toRequest(feedBack)).map { it.success }
    }

    /**
     * The success flag is discarded here, and the subscription is kept in disposables.
     */
    fun submit(feedBack: Feedback) {
        val disposable = sendFeedback(feedBack)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { logError(it) })
        disposables.addSubscription(disposable)
    }
}
