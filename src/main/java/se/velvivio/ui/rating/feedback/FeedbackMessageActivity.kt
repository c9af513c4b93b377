/*
 * Shows a feedback message form and sends what the user writes to FeedbackMessageViewModel,
 * together with the "function" string from the launching intent. onCreate wires the view's send
 * and close callbacks. It also observes the view model's viewEffects stream on the main thread,
 * and those effects drive a loading dialog, an error close or a message. The subscription is kept
 * in a CompositeDisposable that onDestroy clears, and each resume records the screen with the
 * analytics tracker. Callers build the launch intent with createIntent, which stores the string
 * under the same "function" key.
 */
package se.velvivio.ui.rating.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.FeedbackMessageActivityBinding
import app.common.LoadingDialogs
import feedbackmessage.FeedbackMessageViewEffect
import feedbackmessage.FeedbackMessageViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import subscriptions.addSubscription

class FeedbackMessageActivity : BaseActivity() {
    private val binding by lazy { FeedbackMessageActivityBinding.inflate(LayoutInflater.from(this)) }
    private val viewModel by viewModel<FeedbackMessageViewModel>()
    private val tracker: AnalyticsTracker by inject()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This is null when the activity was started without extras or without the "function" key,
        // and the null is passed to sendFeedback unchanged.
        val function = intent?.extras?.getString("function")

        with(binding) {
            feedbackMessage.onSendFeedbackSelected = { message ->
                viewModel.sendFeedback(message, function)
            }
            feedbackMessage.onCloseButtonSelected = { finish() }
        }

        val disposable = viewModel.viewEffects
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { effect -> handleViewEffect(effect) },
                { logViewEffectError(it) }
            )

        disposables.addSubscription(disposable)
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(ScreenRoute.FEEDBACK_MESSAGE)
    }

    override fun onDestroy() {
        // Clearing disposes the viewEffects subscription, so no later effect reaches a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun handleViewEffect(viewEffect: FeedbackMessageViewEffect) {
        // For CloseWithError, finish() is passed as the callback of LoadingDialogs.setMessage, so
        // the activity closes only when that callback runs, not as soon as the effect arrives.
        when (viewEffect) {
            is FeedbackMessageViewEffect.Loading -> LoadingDialogs.showLoading(this, viewEffect.message)
            is FeedbackMessageViewEffect.HideLoading -> LoadingDialogs.dismiss()
            is FeedbackMessageViewEffect.CloseWithError -> LoadingDialogs.setMessage(null, viewEffect.message) { finish() }
            is FeedbackMessageViewEffect.Message -> showMessage(viewEffect.message)
        }
    }

    private fun logViewEffectError(throwable: Throwable) {
        Logger.error(FeedbackMessageActivity::class.java.simpleName, "viewEffects.subscribe", throwable)
    }

    companion object {
        fun createIntent(context: Context, function: String?): Intent {
            val intent = Intent(context, FeedbackMessageActivity::class.java)
            intent.putExtra("function", function)
            return intent
        }
    }
}
