/*
 * Keeps the unauthorized purchase form in one LiveData, which viewState maps through
 * CardDisputeFormMapper on every change. loadCustomerInfo fills inData and the contact fields,
 * updateField writes edits and drops that field's error, and saveForm validates, submits changed
 * contact details and then emits a route with the form data. Loading, error and navigation events
 * go out through PublishSubjects exposed as buffered Flowables.
 */
package cardlost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import cardlost.PinListItem.CardListItem
import cardlost.ScreenEffect.*
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.schedulers.SchedulerProvider
import se.velvivio.R
import subscriptions.addSubscription

class UnauthorizedPurchaseViewModel(
    formData: UnauthorizedPurchaseFormData?,
    private val interactor: CardRepository,
    private val stringProvider: StringProvider,
    private val schedulers: SchedulerProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Created lazily with isLoading true and an empty UnauthorizedPurchaseFormData when none is
     * passed in, so the form stays in a loading state until loadCustomerInfo clears it.
     */
    private val state by lazy {
        MutableLiveData<CardFormState>().apply {
            value = CardFormState(isLoading = true, formData = formData ?: UnauthorizedPurchaseFormData())
        }
    }

    /**
     * A PublishSubject only delivers to current subscribers, so a route emitted while nobody
     * observes routes is not replayed.
     */
    private val routesSubject = PublishSubject.create<PinListItem>()
    val routes: Flowable<PinListItem> = routesSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val viewEffectsSubject = PublishSubject.create<ScreenEffect>()
    val viewEffects: Flowable<ScreenEffect> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    val viewState: LiveData<ItemsState> = Transformations.map(state) { CardDisputeFormMapper.toContent(it, stringProvider) }

    override fun onCleared() {
        super.onCleared()
        // Disposes everything held in the composite, so a save or load still running no longer
        // touches state once the ViewModel is gone.
        disposables.clear()
    }

    fun updateField(type: FormField, value: String) {
        // When errors already exist this is the same map held in the current state, so removing
        // the field's error changes it in place before the copy below publishes it.
        val newErrors = state.value?.errors ?: mutableMapOf()
        newErrors.remove(type)
        state.value?.let { state ->
            val formStateData = state.formData
            when (type) {
                // Stored as true only when the value equals the localized yes string; any other
                // text, such as a no option, stores false.
                FormField.UnauthorizedSeenPin ->
                    formStateData.unauthorizedSeenPin = value == stringProvider.getString(R.string.yes)
                FormField.RegistrationNumber ->
                    formStateData.registrationNumber = value
                FormField.Description ->
                    formStateData.description = value
                FormField.Email ->
                    formStateData.email = value
                FormField.Phone ->
                    formStateData.phoneNumber = value

                else -> {
                }
            }
            // The form data was mutated in place, so posting a copied state is what makes LiveData
            // notify viewState observers.
            this.state.value = state.copy(
                formData = formStateData,
                errors = newErrors
            )
        }
    }

    fun saveForm() {
        state.value?.let { state ->
            val data = state.formData
            val errors = CardDisputeFormMapper.validationErrors(data, stringProvider)

            if (errors.isNotEmpty()) {
                this.state.value = state.copy(errors = errors.toMutableMap())
                return
            }

            // Contact details are only saved when they differ from the loaded customer info
            var toBeValidated = false
            // A null inData, before customer info loads, counts as changed whenever the entered
            // value is non-null. Example: loaded email and phone left untouched give false and
            // skip the network call.
            toBeValidated = toBeValidated || data.email != state.inData?.email
            toBeValidated = toBeValidated or (data.phoneNumber != state.inData?.phoneNumber)

            if (toBeValidated) {
                disposables.addSubscription(
                    interactor.submitDispute(
                        data.email,
                        data.phoneNumber
                    )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .doOnSubscribe { viewEffectsSubject.onNext(ShowLoadingEffect("saving", stringProvider.getString(R.string.saving))) }
                        .subscribe({ _ ->
                            viewEffectsSubject.onNext(HideLoadingEffect("saving"))
                            // Routing only follows a successful submit; the loading effect is
                            // hidden under the same "saving" key in both branches.
                            routesSubject.onNext(CardListItem(data))
                        }, {
                            viewEffectsSubject.onNext(HideLoadingEffect("saving"))
                            viewEffectsSubject.onNext(HandleErrorEffect(it))
                        })
                )
            } else {
                routesSubject.onNext(CardListItem(data))
            }
        }
    }

    fun loadCustomerInfo() {
        disposables.addSubscription(
            interactor.observeCard()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { state.value = state.value?.copy(isLoading = true) }
                .subscribe({ cardInfo ->
                    val formStateData = state.getNonNullValue().formData
                    // Loaded email and phone replace whatever the form held, including edits made
                    // before the load returned.
                    state.value = state.value?.copy(
                        inData = cardInfo,
                        isLoading = false,
                        formData = formStateData.copy(
                            email = cardInfo.email,
                            phoneNumber = cardInfo.phoneNumber
                        )
                    )
                }) {
                    viewEffectsSubject.onNext(HandleErrorEffect(it))
                    // Form data is left unchanged on failure; only the loading flag is cleared.
                    state.value = state.value?.copy(isLoading = false)
                }
        )
    }
}
