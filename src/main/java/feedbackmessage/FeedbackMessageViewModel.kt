/*
 * Sends feedback on an io thread and reports progress through viewEffects: Loading when the send
 * starts, then either HideLoading followed by the sent message, or CloseWithError alone.
 */
package feedbackmessage

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import feedback.DeviceInfo
import feedback.Feedback
import feedback.FeedbackService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import subscriptions.addSubscription

/**
 * Sends a feedback message. A refused or failed send turns the loading dialog into the error,
 * which closes the screen.
 */
class FeedbackMessageViewModel(
    private val feedbackService: FeedbackService,
    private val deviceInfo: DeviceInfo,
    private val stringProvider: StringProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a subscriber sees only effects sent after it
     * subscribes.
     */
    private val effects = PublishSubject.create<FeedbackMessageViewEffect>()
    val viewEffects: Observable<FeedbackMessageViewEffect> = effects

    fun sendFeedback(message: String, function: String?) {
        // A false result is turned into a bare Throwable, so onResult handles it the same way as
        // an error. No observeOn is set, so results are emitted on the io thread.
        disposables addSubscription feedbackService.sendFeedback(Feedback(message, "Android", deviceInfo, function, null))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { effects.onNext(FeedbackMessageViewEffect.Loading(stringProvider.getString(R.string.sending))) }
            .subscribe({ sent -> onResult(if (sent) null else Throwable()) }, { onResult(it) })
    }

    private fun onResult(error: Throwable?) {
        if (error != null) return effects.onNext(FeedbackMessageViewEffect.CloseWithError(stringProvider.getString(R.string.default_error_message)))
        effects.onNext(FeedbackMessageViewEffect.HideLoading)
        effects.onNext(FeedbackMessageViewEffect.Message(stringProvider.getString(R.string.feedback_sent_text)))
    }

    /**
     * Clearing disposes a pending send, so no effects follow once the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}
