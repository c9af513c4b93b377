/*
 * Holds the rating flow as RatingAction state. Events written to feedbackMediator are folded into
 * that state by applyEvent, and viewState maps each state to a RatingEffect for the sheet. A
 * second observer forwards selected ratings (as scores with the host screen) and cancels to the
 * configured event handler.
 */
package app.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import app.navigation.ScreenRoute

class RatingViewModel(
    private val stringProvider: StringProvider,
    private val ratingViewConfig: RatingContent,
    private val hostingViewName: ScreenRoute,
) : ViewModel() {

    /**
     * Starts at Reset so getNonNullValue has a value when the first event arrives.
     */
    private val state = MutableLiveData<RatingAction>().apply {
        value = RatingAction.Reset
    }

    private val stateUpdater: Observer<RatingEvent> by lazy {
        Observer { event: RatingEvent ->
            state.value = applyEvent(event, state.getNonNullValue())
        }
    }

    private val eventUpdater: Observer<RatingEvent> by lazy {
        Observer { event: RatingEvent ->
            when (event) {
                is RatingEvent.OnRatingSelected -> ratingViewConfig.eventHandler.onRatingEventScored(
                    getRatingScore(
                        event.rating
                    ), hostingViewName
                )
                is RatingEvent.Cancel -> ratingViewConfig.eventHandler.onRatingEvent(
                    ScreenRoute.FEEDBACK_MESSAGE
                )
                else -> { /* NO-OP */ }
            }
        }
    }

    /**
     * Both observers are registered forever with no lifecycle owner, so onCleared must remove them
     * or they keep receiving events.
     */
    val feedbackMediator: MutableLiveData<RatingEvent> = MutableLiveData<RatingEvent>().apply {
        observeForever(stateUpdater)
        observeForever(eventUpdater)
    }

    /**
     * Recomputed on every state change, so each event that changes state produces a new effect for
     * the sheet.
     */
    val viewState: LiveData<RatingEffect> =
        Transformations.map(state) { action ->
            createViewState(action, stringProvider, ratingViewConfig)
        }

    override fun onCleared() {
        feedbackMediator.removeObserver(stateUpdater)
        feedbackMediator.removeObserver(eventUpdater)
        super.onCleared()
    }
}
