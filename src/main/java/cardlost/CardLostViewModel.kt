/*
 * Holds the state of the lost-card report form and drives loading customer contact details,
 * editing fields, validating and saving. loadCustomerInfo fills the form's email and phone from
 * the repository, updateField edits one field and clears its error, and save either validates and
 * routes onward or first sends changed contact details through validateCard. State lives in one
 * MutableLiveData mapped into viewState. One-off effects and navigation go out through two
 * PublishSubject-backed Flowables, so items emitted before anyone subscribes are not replayed.
 */
package cardlost

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import se.velvivio.R
import subscriptions.addSubscription

class CardLostViewModel(
    formData: CardLostFormData?,
    private val interactor: DisputeRepository,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starts with isLoading true and an empty form when none is passed in.
     */
    private val stateHolder = lazy {
        MutableLiveData<CardReportState>().apply {
            value = CardReportState(
                isLoading = true,
                formData = formData ?: CardLostFormData(),
            )
        }
    }

    private fun stateData() = stateHolder.value

    private val routesSubject = PublishSubject.create<Route>()
    /**
     * BUFFER queues routes that a slow subscriber has not consumed yet.
     */
    val routes = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val viewEffectsSubject = PublishSubject.create<CardReportEvent>()
    val viewEffects = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Each state change is rebuilt into screen content by buildScreenState.
     */
    val viewState = Transformations.map(stateData()) { buildScreenState(it, stringProvider) }

    private fun onSaveStarted(disposable: Disposable) {
        // The "saving" tag pairs this ShowLoading with the HideLoading sent on success or failure.
        viewEffectsSubject.onNext(
            CardReportEvent.ShowLoading(
                "saving",
                stringProvider.getString(R.string.saving)
            )
        )
    }

    private fun onSaveSucceeded(formData: CardLostFormData, saved: Boolean) {
        viewEffectsSubject.onNext(CardReportEvent.HideLoading("saving"))
        routesSubject.onNext(Route.FormUpdated(formData))
    }

    private fun onSaveFailed(throwable: Throwable) {
        viewEffectsSubject.onNext(CardReportEvent.HideLoading("saving"))
        viewEffectsSubject.onNext(CardReportEvent.HandleError(throwable))
    }

    private fun showLoading(disposable: Disposable) {
        stateData().value = stateData().value?.copy(isLoading = true)
    }

    /**
     * Replaces the form's email and phone with the loaded values, so save() treats them as
     * unchanged until the user edits them.
     */
    private fun onCustomerLoaded(inData: CardLostInData) {
        val formData = stateData().getNonNullValue().formData
        stateData().value = stateData().value?.copy(
            isLoading = false,
            inData = inData,
            formData = formData.copy(
                email = inData.email,
                phoneNumber = inData.phoneNumber
            )
        )
    }

    private fun onCustomerLoadFailed(throwable: Throwable) {
        viewEffectsSubject.onNext(CardReportEvent.HandleError(throwable))
        stateData().value = stateData().value?.copy(isLoading = false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any load or save still running, so its callbacks do not reach a cleared view
        // model.
        disposables.clear()
    }

    fun updateField(field: CardDisputeField?, value: String) {
        // The map is taken from the current state and mutated, so clearing one field's error keeps
        // the others.
        val errors = stateData().value?.errors ?: mutableMapOf()

        errors.remove(field)
        stateData().value?.let { state ->
            val formData = state.formData
            when (field) {
                CardDisputeField.RegistrationNumber -> formData.registrationNumber = value
                CardDisputeField.Description -> formData.description = value
                CardDisputeField.Email -> formData.email = value
                CardDisputeField.Phone -> formData.phoneNumber = value
                CardDisputeField.Location -> formData.location = value
                CardDisputeField.CardStored -> formData.cardStored = value
                CardDisputeField.DateLost -> formData.dateLost = value
                CardDisputeField.TimeLost -> formData.timeLost = value
                CardDisputeField.DateLostDiscovered -> formData.dateLostDiscovered = value
                CardDisputeField.TimeLostDiscovered -> formData.timeLostDiscovered = value
                // True only when the value equals the localized yes string; any other text gives
                // false.
                CardDisputeField.UnauthorizedSeenPin -> formData.unauthorizedSeenPin =
                    value == stringProvider.getString(R.string.yes)
                else -> {}
            }
            // Re-emits the state even when the field was null or unmatched.
            stateData().value = state.copy(formData = formData, errors = errors)
        }
    }

    fun save() {
        stateData().value?.let { state ->
            val formData = state.formData
            val validationErrors = validateForm(formData, stringProvider)
            // Any error stops the save, and the errors are shown per field.
            if (validationErrors.isNotEmpty()) {
                stateData().value = stateData().value?.copy(errors = validationErrors.toMutableMap())
                return
            }
            val customerInfo = stateData().value?.inData

            // Contact details unchanged: continue without saving them first
            if (formData.email == customerInfo?.email && formData.phoneNumber == customerInfo?.phoneNumber) {
                routesSubject.onNext(Route.FormUpdated(formData))
            } else {
                // Changed contact details are checked by the repository first, and the route is
                // emitted only after that succeeds.
                val disposable = interactor
                    .validateCard(formData.email, formData.phoneNumber)
                    .observeOn(schedulers.mainThread())
                    .doOnSubscribe { onSaveStarted(it) }
                    .subscribe(
                        { onSaveSucceeded(formData, it) },
                        { onSaveFailed(it) })
                disposables.addSubscription(disposable)
            }
        }
    }

    fun loadCustomerInfo() {
        // Subscribing sets isLoading; the result or error is handled on the main thread.
        val disposable = interactor
            .getCardsStream()
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { showLoading(it) }
            .subscribe(
                { onCustomerLoaded(it) },
                { onCustomerLoadFailed(it) })
        disposables.addSubscription(disposable)
    }

}
