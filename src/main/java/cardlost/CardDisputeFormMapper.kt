/*
 * Validates the unauthorized-purchase form and turns the form state into the list of UI items the
 * screen shows. Only the two public entry points are called from outside, and each hands straight
 * to a private helper. collectErrors returns a map with one message per failing field. toState
 * reads those errors back from CardFormState.errors and places each one on its field's item. The
 * continue button is enabled only when that map is empty and every required field has a value.
 */
package cardlost

import app.common.StringProvider
import app.common.Validators
import se.velvivio.R

object CardDisputeFormMapper {
    fun validationErrors(formData: UnauthorizedPurchaseFormData, stringProvider: StringProvider): Map<FormField, String> {
        return collectErrors(formData, stringProvider)
    }

    fun toContent(formState: CardFormState, stringProvider: StringProvider): ItemsState {
        return toState(formState, stringProvider)
    }

    /**
     * Checks each field on its own, so one call can report several errors at once. A field that
     * passes gets no key, which means an empty map signals a valid form.
     */
    private fun collectErrors(formData: UnauthorizedPurchaseFormData, stringProvider: StringProvider): Map<FormField, String> {
        return mutableMapOf<FormField, String>().apply {
            // Trimming drops every character up to and including the space
            val shortPhone = Validators.normalizePhoneNumber(formData.phoneNumber)?.trim { it <= ' ' }?.length ?: 0
            // The length is measured after normalizing and stripping leading and trailing spaces
            // and control characters. If normalization gives null, the length counts as 0. For
            // example, "12345" is 5 characters, which is under 6 and gets the invalid-phone
            // message.
            if (shortPhone < 6) {
                this[FormField.Phone] = stringProvider.getString(R.string.phone_invalid)
            }
            val email = formData.email
            // A blank email, or one that Validators.isEmail rejects, gets the invalid message in
            // the else branch. An address that passes is rejected only if it is longer than 200
            // characters, which adds a length cap to the format check.
            if (!(email != null && email.trim { it <= ' ' }.isEmpty()) && Validators.isEmail(email)) {
                if (email is CharSequence && email.length > 200) {
                    this[FormField.Email] = stringProvider.getString(R.string.email_address_invalid)
                }
            } else {
                this[FormField.Email] = stringProvider.getString(R.string.email_address_invalid)
            }
            if (formData.unauthorizedSeenPin == null) {
                this[FormField.UnauthorizedSeenPin] = stringProvider.getString(
                    R.string.card_unauthorized_purchase_seen_pin_error
                )
            }
            formData.description.let {
                // A missing or empty description gets the required message. Text made only of
                // spaces is not empty, so it passes this check.
                if (it.isNullOrEmpty()) {
                    this[FormField.Description] = stringProvider.getString(
                        R.string.card_unauthorized_purchase_description_error
                    )
                } else if (it.length > 1000) {
                    // The shared max-characters template takes the limit as a string argument. It
                    // must match the 1000 used in the comparison above and the maxLength set on
                    // the description field.
                    this[FormField.Description] = String.format(
                        stringProvider.getString(R.string.text_max_char),
                        "1000"
                    )
                }
            }
            formData.registrationNumber.let {
                if (it.isNullOrEmpty()) {
                    this[FormField.RegistrationNumber] = stringProvider.getString(
                        R.string.card_unauthorized_purchase_registration_number_error
                    )
                } else if (it.length > 100) {
                    // This uses the same template as the description, but with a limit of 100 for
                    // the registration number.
                    this[FormField.RegistrationNumber] = String.format(
                        stringProvider.getString(R.string.text_max_char),
                        "100"
                    )
                }
            }
        }
    }

    private fun continueButton(formState: CardFormState, stringProvider: StringProvider): UiItem.ButtonItem {
        val formData = formState.formData
        // The field checks only test for null or empty, not for valid content, so a valid form
        // also relies on errors being empty. The button stays disabled until all five values are
        // present, even before any error has been computed.
        val isEnabled = formState.errors.isEmpty() &&
            formData.unauthorizedSeenPin != null &&
            !formData.description.isNullOrEmpty() &&
            !formData.registrationNumber.isNullOrEmpty() &&
            !formData.phoneNumber.isNullOrEmpty() &&
            !formData.email.isNullOrEmpty()
        return UiItem.ButtonItem(
            title = stringProvider.getString(R.string.card_continue),
            isEnabled = isEnabled
        )
    }

    private fun toCardItem(inData: UnauthorizedPurchaseData) =
        UiItem.CardItem(
            cardNumber = inData.cardNumber,
            cardType = inData.cardType,
            cardStatus = inData.cardStatus
        )

    private fun buildFormItems(
        formData: UnauthorizedPurchaseFormData,
        stringProvider: StringProvider,
        errors: Map<FormField, String>
    ): List<UiItem> {
        return listOf(
            UiItem.HeaderItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact)),
            UiItem.InfoItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact_info)),
            UiItem.EditableItem(
                type = FormField.Email,
                title = stringProvider.getString(R.string.customer_info_email),
                value = formData.email,
                error = errors[FormField.Email]
            ),
            UiItem.EditableItem(
                type = FormField.Phone,
                title = stringProvider.getString(R.string.customer_info_phone),
                value = formData.phoneNumber,
                error = errors[FormField.Phone]
            )
        )
    }

    private fun buildDetailItems(
        formData: UnauthorizedPurchaseFormData,
        stringProvider: StringProvider,
        errors: Map<FormField, String>
    ): List<UiItem> {
        // Maps the three-state answer onto the option labels. true gives the yes text and false
        // gives the no text. null gives no value, so neither option shows as chosen.
        val seenPinText = formData.unauthorizedSeenPin.let {
            when {
                it == true -> stringProvider.getString(R.string.yes)
                it == false -> stringProvider.getString(R.string.no)
                else -> null
            }
        }
        return listOf(
            UiItem.HeaderItem(
                title = stringProvider.getString(R.string.card_unauthorized_purchase_header)
            ),
            UiItem.SelectableItem(
                type = FormField.UnauthorizedSeenPin,
                title = stringProvider.getString(R.string.card_unauthorized_purchase_seen_pin),
                options = listOf(
                    stringProvider.getString(R.string.yes),
                    stringProvider.getString(R.string.no)
                ),
                value = seenPinText,
                error = errors[FormField.UnauthorizedSeenPin]
            ),
            UiItem.EditableItem(
                type = FormField.RegistrationNumber,
                title = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number),
                subTitle = stringProvider.getString(
                    R.string.card_unauthorized_purchase_registration_number_sub_title
                ),
                value = formData.registrationNumber,
                error = errors[FormField.RegistrationNumber]
            ),
            UiItem.EditableItem(
                type = FormField.Description,
                title = stringProvider.getString(R.string.card_unauthorized_purchase_description),
                subTitle = stringProvider.getString(
                    R.string.card_unauthorized_purchase_description_sub_title
                ),
                value = formData.description,
                error = errors[FormField.Description],
                maxLength = 1000
            ),
            UiItem.SpaceItem(
                id = "description_spacing",
                heightInDp = 24
            )
        )
    }

    /**
     * Sets the screen order: the optional card item, then the purchase details, then the contact
     * fields, then the continue button last.
     */
    private fun buildItems(formState: CardFormState, stringProvider: StringProvider): List<UiItem> {
        val items = mutableListOf<UiItem>()
        val inData = formState.inData
        if (inData != null) {
            items.add(toCardItem(inData))
        }
        items.addAll(buildDetailItems(formState.formData, stringProvider, formState.errors))
        items.addAll(buildFormItems(formState.formData, stringProvider, formState.errors))
        items.add(continueButton(formState, stringProvider))
        return items
    }

    private fun toState(formState: CardFormState, stringProvider: StringProvider): ItemsState {
        return when {
            // Loading is checked first, so a loading state hides content even when card data is
            // already present.
            formState.isLoading -> {
                ItemsState.LoadingState
            }
            formState.inData != null -> {
                ItemsState.LoadedState(buildItems(formState, stringProvider))
            }
            else -> {
                // When loading has finished but there is no card data, the screen gets an empty
                // list rather than a partial form.
                ItemsState.LoadedState(emptyList())
            }
        }
    }
}
