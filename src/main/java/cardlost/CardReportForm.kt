/*
 * Validates the lost-card report form and turns CardReportState into the list of FormItem rows the
 * screen renders. validateForm checks each CardLostFormData field and returns a map from
 * CardDisputeField to message. buildScreenState picks a LoadState and, once inData is present,
 * assembles rows through buildItems: the summary, lost, discovery and contact sections, followed
 * by a continue button. Each row reads its error from state.errors, so messages appear only after
 * a validateForm result has been stored there. The continue button's enabled flag also depends on
 * that map being empty.
 */
package cardlost

import app.common.StringProvider
import app.common.isEmail
import app.common.normalizePhoneNumber
import se.velvivio.R

// Maps each invalid field to its error message.
fun validateForm(
    formData: CardLostFormData,
    stringProvider: StringProvider
): Map<CardDisputeField, String> {

    // Builds a fresh map on every call, and each field gets at most one entry.
    fun validateFields(): Map<CardDisputeField, String> {
        return mutableMapOf<CardDisputeField, String>().apply {
            // A null result from normalizePhoneNumber counts as invalid. Otherwise the normalized
            // value must keep at least 6 characters after whitespace and control characters are
            // trimmed from both ends, so "12345" is rejected and "123456" passes.
            val phoneNumber = formData.phoneNumber.normalizePhoneNumber()
            if (phoneNumber == null || phoneNumber.trim { it <= ' ' }.length < 6) {
                put(CardDisputeField.Phone, stringProvider.getString(R.string.phone_invalid))
            }
            // A blank email, or one that fails isEmail, gets the invalid message. Only an address
            // that passes both checks is then tested against the 200-character limit, and that
            // limit reuses the same invalid message rather than a length message.
            if (formData.email?.trim { it <= ' ' }?.isEmpty() == true || !formData.email.isEmail()) {
                put(CardDisputeField.Email, stringProvider.getString(R.string.email_address_invalid))
            } else formData.email?.let {
                if (it.length > 200)
                    put(
                        CardDisputeField.Email,
                        stringProvider.getString(R.string.email_address_invalid)
                    )
            }

            // Null means the question was never answered, while false is an accepted answer.
            if (formData.unauthorizedSeenPin == null) {
                put(
                    CardDisputeField.UnauthorizedSeenPin,
                    stringProvider.getString(R.string.card_unauthorized_purchase_seen_pin_error)
                )
            }
            // A missing description gives the required message. Otherwise, more than 1000
            // characters gives text_max_char filled with "1000", the same limit the description
            // row sets as maxLength. The non-null assertion relies on the isNullOrEmpty branch
            // having excluded null.
            if (formData.description.isNullOrEmpty()) {
                put(
                    CardDisputeField.Description,
                    stringProvider.getString(R.string.card_unauthorized_purchase_description_error)
                )
            } else formData.description!!.length.let {
                if (it > 1000) {
                    put(
                        CardDisputeField.Description,
                        String.format(
                            stringProvider.getString(R.string.text_max_char),
                            1000.toString()
                        )
                    )
                }
            }
            // Follows the same required-then-length pattern with a 100-character cap: a
            // 101-character registration number yields the max-char message filled with "100".
            if (formData.registrationNumber.isNullOrEmpty()) {
                put(
                    CardDisputeField.RegistrationNumber,
                    stringProvider.getString(R.string.card_unauthorized_purchase_registration_number_error)
                )
            } else formData.registrationNumber!!.length.let {
                if (it > 100) {
                    put(
                        CardDisputeField.RegistrationNumber,
                        String.format(stringProvider.getString(R.string.text_max_char), 100.toString())
                    )
                }
            }
            // Date and time fields are checked only for presence, not for format or ordering.
            if (formData.dateLost.isNullOrEmpty()) {
                put(
                    CardDisputeField.DateLost,
                    stringProvider.getString(R.string.card_lost_date_error)
                )
            }
            if (formData.timeLost.isNullOrEmpty()) {
                put(
                    CardDisputeField.TimeLost,
                    stringProvider.getString(R.string.card_lost_time_error)
                )
            }

            // Location and, below, cardStored also use the required-then-100-character pattern.
            if (formData.location.isNullOrEmpty()) {
                put(
                    CardDisputeField.Location,
                    stringProvider.getString(R.string.card_lost_location_error)
                )
            } else formData.location!!.length.let {
                if (it > 100) {
                    put(
                        CardDisputeField.Location,
                        String.format(stringProvider.getString(R.string.text_max_char), 100.toString())
                    )
                }
            }
            if (formData.cardStored.isNullOrEmpty()) {
                put(
                    CardDisputeField.CardStored,
                    stringProvider.getString(R.string.card_lost_stored_error)
                )
            } else formData.cardStored!!.length.let {
                if (it > 100) {
                    put(
                        CardDisputeField.CardStored,
                        String.format(stringProvider.getString(R.string.text_max_char), 100.toString())
                    )
                }
            }
            if (formData.dateLostDiscovered.isNullOrEmpty()) {
                put(
                    CardDisputeField.DateLostDiscovered,
                    stringProvider.getString(R.string.card_lost_date_discovered_error)
                )
            }
            // Uses the same message as TimeLost.
            if (formData.timeLostDiscovered.isNullOrEmpty()) {
                put(
                    CardDisputeField.TimeLostDiscovered,
                    stringProvider.getString(R.string.card_lost_time_error)
                )
            }
        }
    }

    // The map is returned without being stored anywhere, so a caller must put it into
    // CardReportState.errors before rows or the button reflect it.
    return validateFields()
}

fun buildScreenState(
    state: CardReportState,
    stringProvider: StringProvider
): LoadState {
    // Loading takes precedence: while isLoading is true the result is Empty even if inData is set.
    // When not loading and there is no data, an empty Loaded list results.
    return when {
        state.isLoading -> LoadState.Empty
        state.inData != null -> LoadState.Loaded(
            buildItems(state, stringProvider)
        )

        else -> LoadState.Loaded(emptyList())
    }
}

/**
 * Copies only the card number, type and status into the top summary row.
 */
private fun buildSummaryItem(inData: CardLostInData): FormItem.CardItem {
    return FormItem.CardItem(
        cardNumber = inData.cardNumber,
        cardType = inData.cardType,
        cardStatus = inData.cardStatus
    )
}

private fun buildLostItems(
    formData: CardLostFormData,
    stringProvider: StringProvider,
    errors: Map<CardDisputeField, String>
): List<FormItem> {
    // Rows appear in this fixed order. Each error lookup yields null when the field has no entry
    // in errors, so the row shows no message.
    return listOf(
        FormItem.HeaderItem(stringProvider.getString(R.string.card_lost_header)),
        FormItem.SelectableItem(
            type = CardDisputeField.DateLost,
            icon = R.drawable.ic_calendar,
            title = stringProvider.getString(R.string.card_lost_date),
            options = emptyList(),
            value = formData.dateLost,
            error = errors[CardDisputeField.DateLost]
        ),
        FormItem.SelectableItem(
            type = CardDisputeField.TimeLost,
            icon = R.drawable.ic_time,
            title = stringProvider.getString(R.string.card_lost_time),
            options = emptyList(),
            value = formData.timeLost,
            error = errors[CardDisputeField.TimeLost]
        ),
        FormItem.EditableItem(
            type = CardDisputeField.Location,
            title = stringProvider.getString(R.string.card_lost_location),
            value = formData.location,
            error = errors[CardDisputeField.Location]
        ),
        FormItem.EditableItem(
            type = CardDisputeField.CardStored,
            title = stringProvider.getString(R.string.card_lost_stored),
            value = formData.cardStored,
            error = errors[CardDisputeField.CardStored]
        ),

        FormItem.SelectableItem(
            type = CardDisputeField.UnauthorizedSeenPin,
            title = stringProvider.getString(R.string.card_unauthorized_purchase_seen_pin),
            options = listOf(
                stringProvider.getString(R.string.yes),
                stringProvider.getString(R.string.no)
            ),
            value = when (formData.unauthorizedSeenPin) {
                // Maps the three-state answer to the localized yes or no option text and maps null
                // to no selection, so the displayed value always matches one of the options or is
                // empty.
                true -> stringProvider.getString(R.string.yes)
                false -> stringProvider.getString(R.string.no)
                null -> null
            },
            error = errors[CardDisputeField.UnauthorizedSeenPin]
        ),
        FormItem.EditableItem(
            type = CardDisputeField.RegistrationNumber,
            title = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number),
            value = formData.registrationNumber,
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number_sub_title),
            error = errors[CardDisputeField.RegistrationNumber]
        ),
        FormItem.SpaceItem("registration_number_spacing", 24)
    )
}

private fun buildDiscoveryItems(
    formData: CardLostFormData,
    stringProvider: StringProvider,
    errors: Map<CardDisputeField, String>
): List<FormItem> {
    // Discovery section: the date and time of discovery plus the description, whose maxLength of
    // 1000 matches the validator's limit.
    return listOf(
        FormItem.HeaderItem(stringProvider.getString(R.string.card_lost_discovered_header)),
        FormItem.SelectableItem(
            type = CardDisputeField.DateLostDiscovered,
            icon = R.drawable.ic_calendar,
            title = stringProvider.getString(R.string.card_lost_date_discovered),
            options = emptyList(),
            value = formData.dateLostDiscovered,
            error = errors[CardDisputeField.DateLostDiscovered]
        ),
        FormItem.SelectableItem(
            type = CardDisputeField.TimeLostDiscovered,
            icon = R.drawable.ic_time,
            title = stringProvider.getString(R.string.card_lost_time),
            options = emptyList(),
            value = formData.timeLostDiscovered,
            error = errors[CardDisputeField.TimeLostDiscovered]
        ),
        FormItem.EditableItem(
            type = CardDisputeField.Description,
            title = stringProvider.getString(R.string.card_unauthorized_purchase_description),
            value = formData.description,
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_description_sub_title),
            error = errors[CardDisputeField.Description],
            maxLength = 1000
        ),
        FormItem.SpaceItem("description_spacing", 24)
    )
}

private fun buildContactItems(
    formData: CardLostFormData,
    stringProvider: StringProvider,
    errors: Map<CardDisputeField, String>
): List<FormItem> {
    // The contact rows show email and phone as entered, not the normalized phone number that
    // validation checks.
    return listOf(
        FormItem.HeaderItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact)),
        FormItem.InfoItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact_info)),
        FormItem.EditableItem(
            type = CardDisputeField.Email,
            title = stringProvider.getString(R.string.customer_info_email),
            value = formData.email,
            error = errors[CardDisputeField.Email]
        ),
        FormItem.EditableItem(
            type = CardDisputeField.Phone,
            title = stringProvider.getString(R.string.customer_info_phone),
            value = formData.phoneNumber,
            error = errors[CardDisputeField.Phone]
        ),
    )
}

private fun buildContinueItem(
    state: CardReportState,
    stringProvider: StringProvider
): FormItem.ButtonItem {
    val formData = state.formData
    // Enabled only when state.errors is empty and every required field is non-empty. It does not
    // rerun validateForm, so length and format limits count only through stored errors. For
    // example, all fields filled but errors holding an Email entry gives a disabled button, while
    // a 3-character phone with empty errors leaves it enabled.
    val isEnabled = state.errors.isEmpty()
            && formData.unauthorizedSeenPin != null
            && !formData.description.isNullOrEmpty()
            && !formData.registrationNumber.isNullOrEmpty()
            && !formData.phoneNumber.isNullOrEmpty()
            && !formData.email.isNullOrEmpty()
            && !formData.location.isNullOrEmpty()
            && !formData.timeLostDiscovered.isNullOrEmpty()
            && !formData.timeLost.isNullOrEmpty()
            && !formData.dateLostDiscovered.isNullOrEmpty()
            && !formData.dateLost.isNullOrEmpty()
            && !formData.cardStored.isNullOrEmpty()

    return FormItem.ButtonItem(
        title = stringProvider.getString(R.string.card_continue),
        enabled = isEnabled
    )
}

private fun buildItems(
    state: CardReportState,
    stringProvider: StringProvider
): List<FormItem> {
    val items = mutableListOf<FormItem>().apply {
        // The summary row comes first when inData exists, and buildScreenState calls this only
        // with inData set, so on that path the summary is always present. The continue button is
        // always last.
        state.inData?.let { add(buildSummaryItem(it)) }
        addAll(buildLostItems(state.formData, stringProvider, state.errors))
        addAll(buildDiscoveryItems(state.formData, stringProvider, state.errors))
        addAll(buildContactItems(state.formData, stringProvider, state.errors))
        add(buildContinueItem(state, stringProvider))
    }

    return items
}
