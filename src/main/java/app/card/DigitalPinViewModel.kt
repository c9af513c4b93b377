/*
 * Runs the digital PIN screen: it loads the chosen card, starts a BankID flow that first fetches a
 * public RSA key, submits the PIN request, and then lets the user reveal the four decrypted digits
 * one at a time. The screen moves through startDigitalPin, submitPin, onPinEntered and
 * onDigitEntered, with effects such as InitEncryption and DecryptPin handing work to the view
 * between those steps. State lives in one DigitalPinState LiveData that is mapped to a view state.
 * The requestInProgress flag blocks a second flow until a terminal outcome clears it.
 */
package app.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import app.flow.BankIdSigningController
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import se.velvivio.R
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.api.domain.responses.DigitalPinCollectResponse
import se.velvivio.api.domain.status
import se.velvivio.ui.card.PinMode
import se.velvivio.ui.card.SelectionState
import subscriptions.addSubscription
import java.util.Timer
import java.util.TimerTask

class DigitalPinViewModel(
    private val serviceFacade: ServiceFacade,
    private val bankIdHelper: BankIdSigningController,
    private val schedulers: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker,
    private val stringProvider: StringProvider) : ViewModel()
{
    /**
     * Set when startDigitalPin begins and cleared only by the key-fetch error and by the terminal
     * outcomes of submitPin.
     */
    private var requestInProgress = false

    private val state: MutableLiveData<DigitalPinState> = MutableLiveData()

    val viewState: LiveData<DigitalPinViewState> = Transformations.map(state) {
        state -> buildViewState(state)
    }

    private val viewEffectsSubject = io.reactivex.subjects.PublishSubject.create<CardScreenEffect>()
    val viewEffects = viewEffectsSubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    /**
     * Every tapped position from 1 to 4 is kept for the screen's lifetime and is never cleared.
     */
    private var enteredDigits: MutableList<Int> = arrayListOf()

    /**
     * Replaced on every build, because a cancelled Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    init {
        state.value = DigitalPinState()
    }

    /**
     * True once onPinEntered has stored entries; the card itself is not checked.
     */
    private fun hasCards(): Boolean {
        return !state.value?.pinEntries.isNullOrEmpty()
    }

    private fun buildViewState(state: DigitalPinState): DigitalPinViewState {
        // Until onPinEntered supplies digits, no timer starts and the view gets the empty state.
        if (state.pinEntries.isNullOrEmpty()) {
            return DigitalPinViewState.empty()
        }

        // Re-post the current state after five seconds so that a selected digit is deselected again
        timer.cancel()
        timer.purge()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's background thread, so postValue is needed instead
                // of setting the value. Reposting the same object triggers another build, and with
                // it another five-second timer, for as long as viewState is observed.
                this@DigitalPinViewModel.state.postValue(this@DigitalPinViewModel.state.value)
            }
        }
        timer.schedule(task, 5000L)

        // selectedIndex is 1-based. After onDigitEntered(2), entry 1 becomes Selected. Five
        // seconds later the repost finds it Selected, so it turns Deselected and selectedIndex
        // becomes -1. On the next build no entry matches, and it falls back to Unchanged. Entries
        // and selectedIndex are changed in place.
        state.pinEntries?.let { pinEntries ->
            pinEntries.forEachIndexed { index, item ->
                if (index == state.selectedIndex - 1) {
                    if (item.currentState == SelectionState.Selected) {
                        item.currentState = SelectionState.Deselected
                        state.selectedIndex = -1
                    } else {
                        item.currentState = SelectionState.Selected
                    }
                } else {
                    if (item.currentState == SelectionState.Selected) {
                        item.currentState = SelectionState.Deselected
                    } else {
                        item.currentState = SelectionState.Unchanged
                    }
                }
            }
        }

        val viewData = mutableListOf<CardListEffect>()
        // Show mode puts the card row first when a card is loaded; UnlockPin shows the step-two
        // description instead; a null mode adds nothing.
        when (state.pinMode) {
            PinMode.Show -> {
                state.card?.let { card ->
                    viewData += CardListEffect.CardEffect(card.maskedCardNumber, card.status, card.toCardType())
                }
            }
            PinMode.UnlockPin -> {
                viewData.add(CardListEffect.StepDescription(
                    step = "2",
                    description = R.string.digital_pin_step_description)
                )
            }
            null -> {}
        }
        // A null mode is reported as Show. pinEntries cannot be null here, because null or empty
        // entries returned early.
        val mode = state.pinMode ?: PinMode.Show
        return DigitalPinViewState(viewData, mode, state.pinEntries!!, state.pinMode == PinMode.UnlockPin, state.digitsComplete)
    }

    fun onScreenShown() {
        if (hasCards()) {
            // Idle is emitted only when PIN entries exist and the mode is Show.
            if (state.value?.pinMode == PinMode.Show) {
                viewEffectsSubject.onNext(CardScreenEffect.Idle)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Stops the pending repost so no state arrives from the timer thread after clearing.
        timer.cancel()
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun startBankIdFlow() {
        // The "bank_id" tag pairs this loading indicator with the HideLoading calls that end the
        // flow.
        viewEffectsSubject.onNext(CardScreenEffect.ShowLoading(R.string.loading, "bank_id"))
        fetchPublicRsaKey()
    }

    private fun fetchPublicRsaKey() {
        // On success the flag stays set while the flow continues in submitPin. On failure, loading
        // is hidden and the flag is reset so startDigitalPin can run again.
        val disposable = serviceFacade.publicRsaKey
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {key ->
                    viewEffectsSubject.onNext(CardScreenEffect.InitEncryption(key.publicRSAKey))
                },
                { e ->
                    viewEffectsSubject.onNext(CardScreenEffect.HandleError(e.resolveErrorMessageWithProvider(stringProvider)))
                    viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
                    requestInProgress = false
                }
            )
        disposables addSubscription disposable
    }

    fun onPinEntered(pin: String) {
        val newPinEntries = mutableListOf<PinEntry>()
        // The PIN needs at least four characters or substring throws, and extra characters are
        // ignored. For "4821", positions 1 to 4 hold "4", "8", "2" and "1", each starting
        // Unchanged.
        newPinEntries.add(PinEntry(1, currentState = SelectionState.Unchanged, number = pin.substring(0, 1)))
        newPinEntries.add(PinEntry(2, currentState = SelectionState.Unchanged, number = pin.substring(1, 2)))
        newPinEntries.add(PinEntry(3, currentState = SelectionState.Unchanged, number = pin.substring(2, 3)))
        newPinEntries.add(PinEntry(4, currentState = SelectionState.Unchanged, number = pin.substring(3, 4)))
        state.value = state.value?.copy(pinEntries = newPinEntries)
        // Ends the loading shown since startBankIdFlow, which the Success callback does not hide.
        viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
    }

    fun startDigitalPin(cardId: Int, pinMode: PinMode?) {
        if (requestInProgress) {
            // A request is already running
            return
        }

        requestInProgress = true
        // The card lookup and the BankID flow run concurrently, because startBankIdFlow is called
        // at once rather than after the cards arrive. A missing id stores a null card, so Show
        // mode renders no card row.
        val disposable = serviceFacade.cardsStore
                .getCards()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { cards ->
                            val card = cards.find { it.id == cardId }
                            state.value = state.value?.copy(card = card, pinMode = pinMode)
                        },
                        { e ->
                            viewEffectsSubject.onNext(CardScreenEffect.HandleError(e.resolveErrorMessageWithProvider(stringProvider)))
                        })
        disposables.add(disposable)
        startBankIdFlow()
    }

    fun submitPin(request: DigitalPinRequest) {
        // The controller passes back an event stream, which is observed on the main thread and
        // disposed with the ViewModel.
        bankIdHelper.startDigitalPin(request, { events ->
            val disposable = events
                .observeOn(schedulers.main())
                    .subscribe({
                    when (it) {
                        is BankIdSigningController.Callback.InProgress -> {
                            viewEffectsSubject.onNext(CardScreenEffect.ShowLoading(it.messageResId, "bank_id"))
                        }
                        is BankIdSigningController.Callback.AutostartTokenReady -> {
                            // The first callback emits the autostart token to the view; the second
                            // reports handoff progress, and of its events only
                            // OpenAppOnOtherDevice ends the flow.
                            bankIdHelper.launchBankIdApp(
                                {
                                    viewEffectsSubject.onNext(CardScreenEffect.StartCytaTor(it.autostartToken))
                                },
                                { event ->
                                    if (event is BankIdSigningController.HandoffEvent.WaitingForReply) {
                                        viewEffectsSubject.onNext(CardScreenEffect.ShowLoading(event.messageResId, "bank_id"))
                                    } else if (event is BankIdSigningController.HandoffEvent.OpenAppOnOtherDevice) {
                                        requestInProgress = false
                                        viewEffectsSubject.onNext(CardScreenEffect.ShowError(event.messageResId))
                                        viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
                                    }
                                }
                            )
                        }
                        is BankIdSigningController.Callback.ErrorMessage -> {
                            requestInProgress = false
                            viewEffectsSubject.onNext(CardScreenEffect.ShowError(it.messageResId))
                            viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
                        }
                        is BankIdSigningController.Callback.ErrorThrowable -> {
                            requestInProgress = false
                            val errorText = it.throwable.message
                            viewEffectsSubject.onNext(CardScreenEffect.HandleError(errorText))
                            viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
                        }
                        is BankIdSigningController.Callback.Success<*> -> {
                            analyticsHandler.trackScreen(ScreenRoute.DIGITAL_PIN)
                            requestInProgress = false
                            // The cast throws ClassCastException for any other value type.
                            val response = it.value as DigitalPinCollectResponse
                            viewEffectsSubject.onNext(CardScreenEffect.DecryptPin(response))
                        }
                        else -> throw IllegalArgumentException()
                    }
                }) {
                    // An unexpected callback type throws inside the success consumer, and RxJava
                    // routes that exception here, so it ends like any stream error.
                    requestInProgress = false
                    viewEffectsSubject.onNext(CardScreenEffect.HandleError(it.message))
                    viewEffectsSubject.onNext(CardScreenEffect.HideLoading("bank_id"))
                }
                disposables addSubscription disposable
            }
        )
    }

    fun onDigitEntered(selectedIndex: Int) {
        enteredDigits.add(selectedIndex)
        // digitsComplete becomes true once every position has been tapped at least once, in any
        // order; taps 1, 3, 3, 2, 4 complete it on the fifth. Tapping the same position twice in a
        // row deselects it, because the build finds that entry already Selected.
        val digitsComplete = enteredDigits.contains(1) && enteredDigits.contains(2) && enteredDigits.contains(3) && enteredDigits.contains(4)
        state.value = state.value?.copy(digitsComplete = digitsComplete, selectedIndex = selectedIndex)
    }
}
