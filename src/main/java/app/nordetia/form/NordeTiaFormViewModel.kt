/*
 * Holds the dispute form state for one dispute reason and exposes it as a list-based ViewState.
 * All changes go through a single MutableLiveData of State: loadCustomerInfo fills in customer
 * data, onInputChanged updates a field and its error, and submit validates everything, saves
 * contact details if they changed, then emits a route. Navigation and one-off effects such as
 * loading indicators and errors go out through two PublishSubject streams, while viewState is
 * recomputed from the whole State on every change. loadCustomerInfo must be called for the form to
 * leave its loading state.
 */
package app.nordetia.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import subscriptions.addSubscription

import app.schedulers.SchedulerProvider
import app.extensions2.getNonNullValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import dispute.DisputeReason
import se.velvivio.R
import app.common.StringProvider

/**
 * cardNordeTia becomes the State's event. eventForm, when given, prefills amount, email, phone and
 * description, so earlier input is shown again.
 */
class NordeTiaFormViewModel(
    private val interactor: DisputeInfoSource,
    private val cardNordeTia: DisputeReason,
    private val eventForm: CardDisputeResult?,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    /**
     * Holds the load and save subscriptions so onCleared can dispose of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first access, which happens while viewState is built during construction. The
     * form starts loading, with no customerInfo and an empty error map.
     */
    private val initialState = lazy {
        MutableLiveData<State>().apply {
            value = State(
                isLoading = true,
                customerInfo = null,
                event = cardNordeTia,
                amount = eventForm?.amount,
                email = eventForm?.email,
                phoneNumber = eventForm?.phoneNumber,
                description = eventForm?.description,
                validationErrors = mutableMapOf()
            )
        }
    }

    private fun formState() = initialState.value

    /**
     * PublishSubject delivers only to current subscribers, so routes or effects emitted while none
     * is attached are dropped. BUFFER keeps delivered items for a consumer that requests slowly.
     */
    private val routesRelay: PublishSubject<NordeTia> = PublishSubject.create()
    private val viewEffectsRelay: PublishSubject<ViewEffect> = PublishSubject.create()

    /**
     * Maps each State emission through toViewState, so every field change rebuilds the full item
     * list.
     */
    val viewState: LiveData<ViewState> = Transformations.map(formState()) { it.toViewState(stringProvider) }

    val routes: Flowable<NordeTia> = routesRelay.toFlowable(BackpressureStrategy.BUFFER)
    val viewEffects: Flowable<ViewEffect> = viewEffectsRelay.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Amount text that does not parse, such as "" or "1,5", stores null, which clears the amount
     * rather than keeping the last number.
     */
    fun updateFieldValue(inputType: DisputeField, value: String) {
        when (inputType) {
            DisputeField.Email -> formState().value = formState().getNonNullValue().copy(email = value)
            DisputeField.Phone -> formState().value = formState().getNonNullValue().copy(phoneNumber = value)
            DisputeField.Description -> formState().value = formState().getNonNullValue().copy(
                description = value
            )
            DisputeField.Amount -> {
                formState().value = formState().getNonNullValue().copy(amount = value.toIntOrNull())
            }
            else -> {
            }
        }
    }

    /**
     * The value is stored before its error is recomputed. Each step sets a new State, so observers
     * see two updates per change.
     */
    fun onInputChanged(inputType: DisputeField, value: String) {
        updateFieldValue(inputType, value)
        updateFieldErrors(inputType, value)
    }

    /**
     * The error map held by the current State is changed in place, then set again through copy so
     * LiveData emits. A valid value removes the field's entry and an invalid one adds its message.
     */
    private fun updateFieldErrors(inputType: DisputeField, value: String) {
        val validationErrors = formState().getNonNullValue().validationErrors.apply {
            if (inputType.isValid(value)) remove(inputType)
            else if (!inputType.isValid(value)) put(inputType, inputType.getValidationMessage(stringProvider))
        }
        formState().value = formState().getNonNullValue().copy(validationErrors = validationErrors)
    }

    /**
     * If any rule fails, the full error map replaces the current one and nothing is sent. The
     * description and phone returns below cannot fire once the map is empty, since their rules
     * reject null.
     */
    fun submit() {
        val formErrors = formState().getNonNullValue().getFormErrors(stringProvider)
        if (formErrors.isNotEmpty()) {
            formState().value = formState().value?.copy(validationErrors = formErrors)
            return
        }
        val savedEmail = formState().getNonNullValue().customerInfo?.email
        val savedPhoneNumber = formState().getNonNullValue().customerInfo?.phoneNumber
        val updatedDescription = formState().getNonNullValue().description ?: return
        val updatedPhoneNumber = formState().getNonNullValue().phoneNumber ?: return
        val updatedEmail = formState().getNonNullValue().email ?: return
        // Contact details are saved only if email or phone differs from the loaded values. With no
        // customerInfo the saved values are null, so any entered email forces an update.
        val requiresContactInfoUpdate = !(savedEmail == updatedEmail && savedPhoneNumber == updatedPhoneNumber)

        val cardDispute = CardDisputeResult(
            amount = formState().getNonNullValue().amount,
            email = updatedEmail,
            phoneNumber = updatedPhoneNumber,
            description = updatedDescription
        )

        // Unchanged contacts route straight on. Otherwise the update runs on io, results are
        // handled on main, and the route is emitted only after success.
        if (!requiresContactInfoUpdate) routesRelay.onNext(NordeTia.NextEvent(cardDispute))
        else disposables.addSubscription(
            interactor
                .updateContactInfo(updatedEmail, updatedPhoneNumber)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnSubscribe(::onSavingStarted)
                .subscribe(
                    { onSaveSucceeded(cardDispute, it) },
                    ::onSaveFailed
                )
        )
    }

    /**
     * Runs at subscription, before the request, and uses the key "saving", which both result
     * handlers reuse to hide the same indicator.
     */
    private fun onSavingStarted(disposable: Disposable) {
        viewEffectsRelay.onNext(ViewEffect.ShowLoading("saving", stringProvider.getString(R.string.saving)))
    }

    private fun onSaveSucceeded(cardDispute: CardDisputeResult, success: Boolean) {
        viewEffectsRelay.onNext(ViewEffect.HideLoading("saving"))
        routesRelay.onNext(NordeTia.NextEvent(cardDispute))
    }

    /**
     * No route is emitted, so the form stays open with its input intact.
     */
    private fun onSaveFailed(throwable: Throwable) {
        viewEffectsRelay.onNext(ViewEffect.HideLoading("saving"))
        viewEffectsRelay.onNext(ViewEffect.HandleError(throwable))
    }

    /**
     * Results are delivered on main, where the LiveData value may be set directly.
     */
    fun loadCustomerInfo() {
        disposables.addSubscription(
            interactor
                .loadDisputeInfo()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                    ::onCustomerInfoLoaded,
                    ::onCustomerInfoFailed
                )
        )
    }

    /**
     * Values from eventForm take priority, so customer contact details fill only the fields the
     * earlier form left null.
     */
    private fun onCustomerInfoLoaded(customerInfo: CustomerInfo) {
        val oldState = formState().getNonNullValue()
        val updatedEmail = eventForm?.email ?: customerInfo.email
        val updatedPhoneNumber = eventForm?.phoneNumber ?: customerInfo.phoneNumber
        formState().value = oldState.copy(
            isLoading = false,
            customerInfo = customerInfo,
            email = updatedEmail,
            phoneNumber = updatedPhoneNumber
        )
    }

    /**
     * customerInfo stays null, so the view shows Loaded with no items.
     */
    private fun onCustomerInfoFailed(throwable: Throwable) {
        formState().value = formState().getNonNullValue().copy(isLoading = false)
        viewEffectsRelay.onNext(ViewEffect.HandleError(throwable))
    }
}
