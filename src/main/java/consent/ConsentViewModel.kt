/*
 * Holds the consent screen state and the stored consent flags, and takes input as ConsentEvent
 * values posted to actions. A single observer registered with observeForever in init applies each
 * event to the state. items is recomputed from the state through createItems. Saving writes the
 * four flags to AppSettings, calls analytics.updateTracking and then emits OpenSettings through
 * viewEffects. Because observeForever has no lifecycle owner, onCleared must remove that same
 * observer.
 */
package consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import app.flow.AnalyticsTracker
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class ConsentViewModel(
    private val personalSettings: AppSettings,
    private val analytics: AnalyticsTracker,
    private val stringProvider: StringProvider,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<ConsentState>()
    private val viewEffectsSubject = PublishSubject.create<ConsentEffect>()
    /**
     * A PublishSubject delivers only to current subscribers, so an effect emitted while no
     * fragment is subscribed is lost. BUFFER queues effects that a slow subscriber has not yet
     * consumed.
     */
    val viewEffects = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Wrapped in lazy so that observeForever and removeObserver receive the same Observer
     * instance; a new instance would leave the registered one attached.
     */
    private val actionsLiveData = lazy {
        Observer<ConsentEvent> { action ->
            when {

                action is ConsentEvent.OnViewAttached -> {
                    // The fallbacks match the initial state: necessary is true and the other three
                    // are false. The screen is taken from the event.
                    state.value = state.getNonNullValue().copy(
                        isNecessary = personalSettings.getBoolean(SettingKey.CONSENT_NECESSARY, true),
                        isFunctionality = personalSettings.getBoolean(SettingKey.CONSENT_FUNCTIONALITY, false),
                        isPersonalization = personalSettings.getBoolean(SettingKey.CONSENT_PERSONALIZATION, false),
                        isAdvertising = personalSettings.getBoolean(SettingKey.CONSENT_ADVERTISING, false),
                        screen = action.type
                    )
                }

                action is ConsentEvent.OnConsentChanged -> {
                    // Each branch flips one flag in memory, for example isAdvertising going from
                    // false to true. Nothing is persisted until SaveClicked or ConsentDismissed.
                    when (action.category) {
                        ConsentCategory.Functionality -> {
                            state.value = state.getNonNullValue().copy(
                                isFunctionality = state.getNonNullValue().isFunctionality.not()
                            )
                        }

                        ConsentCategory.Personalization -> {
                            state.value = state.getNonNullValue().copy(
                                isPersonalization = state.getNonNullValue().isPersonalization.not()
                            )
                        }

                        ConsentCategory.Advertising -> {
                            state.value = state.getNonNullValue().copy(
                                isAdvertising = state.getNonNullValue().isAdvertising.not()
                            )
                        }
                    }
                }

                action == ConsentEvent.SaveClicked -> {
                    saveConsents()
                }

                action == ConsentEvent.ConsentDismissed -> {
                    // Sets every category to true before saving, so accepting from the overview
                    // grants all consents.
                    state.value = state.value?.copy(
                        isNecessary = true,
                        isFunctionality = true,
                        isPersonalization = true,
                        isAdvertising = true
                    )
                    saveConsents()
                }

                else -> {
                    // Any other event type throws from inside the observer while the LiveData
                    // value is being dispatched.
                    throw IllegalArgumentException()
                }
            }
        }
    }

    internal val actions = MutableLiveData<ConsentEvent>()

    init {
        // The state is given a value before the observer is registered, so handlers that call
        // getNonNullValue find one.
        state.value = ConsentState(
            isNecessary = true,
            isFunctionality = false,
            isPersonalization = false,
            isAdvertising = false,
            screen = ConsentScreen.OverView
        )
        actions.observeForever(actionsLiveData.value)
    }

    /**
     * Recomputed on each state change; for example, switching to the Edit screen yields six items.
     */
    internal val items: LiveData<List<ConsentListItem>> =
        map(state) { consentState ->
            createItems(consentState, stringProvider)
        }

    private fun saveConsents() {
        // All four flags are written from the current state, including any toggles made since the
        // screen was attached.
        personalSettings.setBoolean(SettingKey.CONSENT_NECESSARY, state.getNonNullValue().isNecessary)
        personalSettings.setBoolean(SettingKey.CONSENT_FUNCTIONALITY, state.getNonNullValue().isFunctionality)
        personalSettings.setBoolean(SettingKey.CONSENT_PERSONALIZATION, state.getNonNullValue().isPersonalization)
        personalSettings.setBoolean(SettingKey.CONSENT_ADVERTISING, state.getNonNullValue().isAdvertising)

        // update analytics
        analytics.updateTracking()

        // Emitted last, after the writes and the tracking update, so the fragment ends the flow
        // only once the consents are stored.
        viewEffectsSubject.onNext(ConsentEffect.OpenSettings)
    }

    override fun onCleared() {
        // Needed because the observer outlives any lifecycle; without it, actions would keep a
        // reference to this cleared view model.
        actions.removeObserver(actionsLiveData.value)
        disposables.dispose()
        super.onCleared()
    }
}
