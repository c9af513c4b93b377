package accountdetail

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R

/**
 * Turns a selected NewsDetailsType into a Show effect with a banner and localized text. The effect
 * goes out through a PublishSubject exposed as a Flowable that keeps the latest item under
 * backpressure.
 */
class NewsFeatureViewModel(private val stringProvider: StringProvider) : ViewModel() {
    /**
     * A PublishSubject keeps nothing, so effects emitted with no subscriber are dropped.
     */
    private val effectsSubject = PublishSubject.create<NewFeatureInfoEffect>()
    val viewEffects: Flowable<NewFeatureInfoEffect> =
        effectsSubject.toFlowable(BackpressureStrategy.LATEST)

    fun onTypeSelected(type: NewsDetailsType?) {
        when (type) {
            NewsDetailsType.ApplyMelmeVik ->
                effectsSubject.onNext(
                    NewFeatureInfoEffect.Show(
                        R.drawable.banner_efaktura_ansok,
                        stringProvider.getString(R.string.news_efaktura)
                    )
                )
            // A null type emits nothing, and the screen stays empty.
            null -> Unit
        }
    }
}
