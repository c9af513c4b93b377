/*
 * Drives the card activation details form. loadCard fetches the card and customer information
 * together and fills in the email and phone fields from the customer. updateField applies user
 * edits, and transformViewState turns each state into the list of items the screen draws. save
 * validates the fields and then either moves on at once when the contact details are unchanged, or
 * first sends the new contact information. All form data goes through stateSubject and one-off
 * events (loading, errors, navigation) through effectsSubject, so loadCard must succeed before
 * save has a card and customer to compare against.
 */
package activatecard

import app.base.BaseViewModel
import app.card.toCardType
import app.common.StringProvider
import app.common.isEmail
import app.common.normalizePhoneNumber
import app.extensions.resolveErrorMessageWithProvider
import featureconfig.FeatureToggles
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.status
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.ui.card.activate.CardDetailField
import se.velvivio.ui.card.activate.CardDetailField.Email
import se.velvivio.ui.card.activate.CardDetailField.ExpiryDate
import se.velvivio.ui.card.activate.CardDetailField.PhoneNumber
import app.service.ServiceFacade
import subscriptions.addSubscription

class ActivateCardDetailsViewModel(
    private val serviceFacade: ServiceFacade,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val featureToggle: FeatureToggles,
) : BaseViewModel<ActivateCardDetailsState, ActivateCardViewState, ActivateCardViewEffects>() {

    override fun getInitialState(): ActivateCardDetailsState {
        return ActivateCardDetailsState()
    }

    /**
     * Single.zip emits only when both sources succeed. If either source fails, or no card has
     * cardId (first throws inside the zipper), the error branch hides loading and shows the
     * message.
     */
    fun loadCard(cardId: Int) {
        val disposable = Single.zip(
            serviceFacade.cardsStore.getCards(),
            serviceFacade.delayedCustomerInfoCache.getCurrent(),
            BiFunction<List<Card>, DelayedCustomerInformationResponse, ActivateCardDetailsState> { cardsResponse, customerResponse ->
                ActivateCardDetailsState(
                    card = cardsResponse.first { it.id == cardId },
                    customer = customerResponse,
                )
            }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Loading is shown when the subscription starts, and both outcome branches send
                // HideLoading, so the indicator never stays up.
                effectsSubject.onNext(ActivateCardViewEffects.ShowLoading(R.string.loading))
            }
            .subscribe({ state ->
                effectsSubject.onNext(ActivateCardViewEffects.HideLoading)
                // Only card and customer are replaced, and email and phone are filled in from the
                // customer, with missing values becoming "". Any expirationDate already typed is
                // kept.
                stateSubject.value = stateSubject.value?.copy(
                    card = state.card,
                    customer = state.customer,
                    email = state.customer?.email ?: "",
                    phoneNumber = state.customer?.mobilePhone ?: ""
                )
            }, { err ->
                effectsSubject.onNext(ActivateCardViewEffects.HideLoading)
                effectsSubject.onNext(ActivateCardViewEffects.ShowError(err.resolveErrorMessageWithProvider(stringProvider)))
            })

        // The subscription is kept in disposables so it can be disposed together with the view
        // model's other work.
        disposables.addSubscription(disposable)
    }

    fun updateField(field: CardDetailField?, value: String) {
        when (field) {
            ExpiryDate -> {
                // Adds the separator after the month, and drops the month's last digit when the separator is deleted
                if (value.length == 2 && stateSubject.value?.expirationDate?.contains("/") == false) {
                    // Example: the stored value is "1" and the user types "12", so "12/" is stored
                    // and the separator appears right away.
                    stateSubject.value = stateSubject.value?.copy(expirationDate = "${value}/", errors = null)
                } else if (value.length == 2) {
                    // Example: the stored value is "12/" and the user deletes the slash, giving
                    // "12", so "1" is stored and one backspace also removes the month's last
                    // digit.
                    stateSubject.value = stateSubject.value?.copy(expirationDate = value.substring(0, 1), errors = null)
                } else {
                    // Any other length is stored as typed, e.g. "12/2". Every edit clears errors,
                    // so error texts disappear until the next save.
                    stateSubject.value = stateSubject.value?.copy(expirationDate = value, errors = null)
                }
            }
            PhoneNumber -> {
                stateSubject.value = stateSubject.value?.copy(phoneNumber = value, errors = null)
            }
            Email -> {
                stateSubject.value = stateSubject.value?.copy(email = value, errors = null)
            }
            // An edit without a field is ignored.
            null -> {}
        }
    }

    override fun transformViewState(state: ActivateCardDetailsState): ActivateCardViewState {
        val items = mutableListOf<ActivateCardItem>()

        // No items are built until loadCard has set a card, so the list stays empty before that.
        if (state.card != null) {
            items += ActivateCardItem.Card(
                cardNumber = state.card.maskedCardNumber,
                status = state.card.status,
                cardType = state.card.toCardType(),
            )
            // An error text is attached only when save put this field into errors.
            items += ActivateCardItem.InputItem(
                field = ExpiryDate,
                icon = R.drawable.ic_edit,
                hint = R.string.card_activate_validity,
                description = R.string.card_activate_validity_description,
                value = state.expirationDate,
                errorText = if (state.errors?.contains(ExpiryDate) == true) R.string.card_activate_expiry_date_error else null,
            )
            items += ActivateCardItem.Description(R.string.card_activate_customer_info)
            items += ActivateCardItem.InputItem(
                field = Email,
                icon = R.drawable.ic_edit,
                hint = R.string.email_address_hint,
                description = null,
                value = state.email,
                errorText = if (state.errors?.contains(Email) == true) R.string.email_address_invalid else null,
            )
            items += ActivateCardItem.InputItem(
                field = PhoneNumber,
                icon = R.drawable.ic_edit,
                hint = R.string.mobile_phone_hint,
                description = null,
                value = state.phoneNumber,
                errorText = if (state.errors?.contains(PhoneNumber) == true) R.string.phone_invalid else null,
            )
            // The second argument becomes true only once the expiry text reaches five characters:
            // "12/2" gives false and "12/25" gives true.
            items += ActivateCardItem.Button(R.string.card_activate_activate, state.expirationDate.length >= 5)
        }

        return ActivateCardViewState(items)
    }

    /**
     * Returns the fields that fail, read from the current state, so an empty list means the form
     * may be saved.
     */
    private fun validate(): List<CardDetailField> {
        val errors = mutableListOf<CardDetailField>()

        val isPosPayEnabled = featureToggle.isEnabled(FeatureToggles.Feature.POSPAY_CARD_ACTIVATION)

        // The expiry check runs only while the POSPAY_CARD_ACTIVATION toggle is off. Then the
        // trimmed input must equal the card's expires text exactly.
        if (isPosPayEnabled.not()) {
            if (stateSubject.value?.card?.expires != stateSubject.value?.expirationDate?.trim()) {
                errors.add(ExpiryDate)
            }
        }

        val phoneNumber = stateSubject.value?.phoneNumber.normalizePhoneNumber()

        // The phone fails when normalization yields null or leaves fewer than six characters after
        // trimming spaces and control characters.
        if (phoneNumber == null || phoneNumber.trim { it <= ' ' }.length < 6) {
            errors.add(PhoneNumber)
        }

        val email = stateSubject.value?.email

        // The email fails when it is blank, when isEmail rejects it, or when its untrimmed length
        // exceeds 200 characters.
        if (
            (email?.trim { it <= ' ' }?.isEmpty() == true) ||
            email.isEmail().not() ||
            (email?.length ?: 0) > 200
        ) {
            errors.add(Email)
        }

        return errors
    }

    fun save() {
        val errors = validate()

        if (errors.isNotEmpty()) {
            // Storing errors makes transformViewState show the matching error texts, and
            // updateField clears them on the next edit.
            stateSubject.value = stateSubject.value?.copy(errors = errors)
        } else if (
            stateSubject.value?.phoneNumber == stateSubject.value?.customer?.mobilePhone &&
            stateSubject.value?.email == stateSubject.value?.customer?.email
        ) {
            // The raw field texts equal the customer's stored values, so no update is sent and the
            // entered expiry date is passed on directly.
            effectsSubject.onNext(ActivateCardViewEffects.GoToNext(stateSubject.getNonNullValue().expirationDate))
        } else {
            // The email and phone are sent as typed, not in normalized form.
            val disposable = serviceFacade
                .updateContactInformation(
                    ContactInformation.createContactInformation(
                        stateSubject.value?.email,
                        stateSubject.value?.phoneNumber
                    )
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    effectsSubject.onNext(ActivateCardViewEffects.ShowLoading(R.string.saving))
                }
                .subscribe({
                    effectsSubject.onNext(ActivateCardViewEffects.HideLoading)
                    // Navigation happens only after the update succeeds. On failure the user stays
                    // on the form with an error.
                    effectsSubject.onNext(ActivateCardViewEffects.GoToNext(stateSubject.getNonNullValue().expirationDate))
                }, { err ->
                    effectsSubject.onNext(ActivateCardViewEffects.HideLoading)
                    effectsSubject.onNext(ActivateCardViewEffects.ShowError(err.resolveErrorMessageWithProvider(stringProvider)))
                })

            disposables.addSubscription(disposable)
        }
    }
}
