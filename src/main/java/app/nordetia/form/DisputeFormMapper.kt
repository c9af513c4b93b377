/*
 * Turns the dispute form State into list items and per-field error messages, and checks single
 * field values. The view model calls isValid and getValidationMessage as each field changes,
 * toViewState on every state change, and getFormErrors on submit. The same field rules apply
 * everywhere: amount must parse to a positive Int, email must pass isEmail, phone must be
 * non-blank, and description must have 1 to 1000 characters. The amount field and its rule apply
 * only when the event is CASH_WITHDRAWAL_PROBLEMS.
 */
package app.nordetia.form

import app.common.isEmail
import app.card.toCardType
import dispute.DisputeReason
import dispute.DisputeReason.AMOUNT_RECEIPT_INCONSISTENCY
import dispute.DisputeReason.CASH_WITHDRAWAL_PROBLEMS
import dispute.DisputeReason.CHARGED_WRONG_CURRENCY
import dispute.DisputeReason.CHECK_CREDIT_TROUBLE
import dispute.DisputeReason.DOUBLE_CHARGED
import dispute.DisputeReason.NOT_RECEIVED_PRODUCT
import dispute.DisputeReason.OTHER_REASON
import dispute.DisputeReason.RECEIVED_WRONG_PRODUCT
import dispute.DisputeReason.SUBSCRIPTION
import app.nordetia.form.DisputeField.Amount
import app.nordetia.form.DisputeField.Description
import app.nordetia.form.DisputeField.Email
import app.nordetia.form.DisputeField.Phone
import se.velvivio.R
import se.velvivio.api.domain.status
import app.common.StringProvider

/**
 * The value is the raw text as typed, so Amount is parsed here. Both "12a" (which gives null) and
 * "0" are invalid.
 */
private fun isFieldValid(inputType: DisputeField, value: String?): Boolean {
    return when (inputType) {
        Email -> value.isEmail()
        Phone -> !value.isNullOrBlank()
        Amount -> value?.toIntOrNull().isPositiveAmount()
        Description -> value.isValidDescription()
    }
}

private fun Int?.isPositiveAmount() = this != null && this > 0

/**
 * An empty string fails, 1000 characters pass and 1001 fail. The limit matches maxLength on the
 * description input.
 */
private fun String?.isValidDescription() = !this.isNullOrEmpty() && this.length <= 1000

/**
 * These are the same messages buildFormErrors uses, so an error shown while typing reads the same
 * as one shown after submit.
 */
private fun DisputeField.getInvalidMessage(stringProvider: StringProvider) = when (this) {
    Email -> stringProvider.getString(R.string.email_address_invalid)
    Phone -> stringProvider.getString(R.string.phone_invalid)
    Amount -> stringProvider.getString(R.string.amount_invalid)
    Description -> stringProvider.getString(R.string.description_invalid)
}

/**
 * CASH_WITHDRAWAL_PROBLEMS, any reason not listed and a null receiver all fall to else and yield
 * null. buildEventFields reads null as no info item.
 */
private fun DisputeReason?.getInfoText(stringProvider: StringProvider) = when (this) {
    NOT_RECEIVED_PRODUCT -> stringProvider.getString(R.string.not_received_product_info_text)
    DOUBLE_CHARGED -> stringProvider.getString(R.string.double_charged_info_text_form)
    CHECK_CREDIT_TROUBLE -> stringProvider.getString(R.string.check_credit_trouble_info_text_form)
    SUBSCRIPTION -> stringProvider.getString(R.string.subscription_info_text)
    CHARGED_WRONG_CURRENCY -> stringProvider.getString(R.string.charged_wrong_currency_info_text)
    RECEIVED_WRONG_PRODUCT -> stringProvider.getString(R.string.received_wrong_product_info_text)
    AMOUNT_RECEIPT_INCONSISTENCY -> stringProvider.getString(R.string.amount_receipt_inconsistency_info_text_form)
    OTHER_REASON -> stringProvider.getString(R.string.other_reason_info_text_form)
    else -> null
}

/**
 * Checks only that fields are present, so a phone of "  " counts as filled here. The format rules
 * run in buildFormErrors when submit is called. For a cash withdrawal the parsed amount must also
 * be non-null.
 */
private fun State.isSubmittable(): Boolean {
    val fieldsFilledEnough = !(email.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || description.isNullOrEmpty())
    return when (event) {
        CASH_WITHDRAWAL_PROBLEMS -> amount != null && fieldsFilledEnough
        else -> fieldsFilledEnough
    }
}

/**
 * These public entry points are used by the view model and delegate to the private functions in
 * this file.
 */
fun DisputeField.isValid(value: String?) = isFieldValid(this, value)

fun DisputeField.getValidationMessage(stringProvider: StringProvider) = this.getInvalidMessage(stringProvider)

fun State.toViewState(stringProvider: StringProvider) = this.buildViewState(stringProvider)

fun State.getFormErrors(stringProvider: StringProvider) = this.buildFormErrors(stringProvider)

/**
 * While loading, only Loading is shown. Otherwise every item is added inside the card block, so
 * with no customerInfo or no card, as after a failed load, the list is empty but the state is
 * still Loaded.
 */
private fun State.buildViewState(stringProvider: StringProvider) = when {
    isLoading -> ViewState.Loading
    else -> {
        val listItems = mutableListOf<ListItem>().apply {
            customerInfo?.card?.run {
                add(
                    ListItem.CardItem(
                        maskedCardNumber,
                        toCardType(),
                        status,
                        stringProvider.getString(event.titleRes)
                    )
                )
                addAll(buildEventFields(stringProvider))
                addAll(buildContactFields(stringProvider))
            }
        }

        ViewState.Loaded(
            listItems,
            isSubmittable()
        )
    }
}

/**
 * Items come in this order: info text, the amount input for cash withdrawals only, the
 * description, then a spacer. Errors come from validationErrors, so a field shows an error only
 * after onInputChanged or submit has put one there.
 */
private fun State.buildEventFields(stringProvider: StringProvider) =
    mutableListOf<ListItem>().apply {
        event.getInfoText(stringProvider)?.let { add(ListItem.InfoItem(it)) }
        if (event == CASH_WITHDRAWAL_PROBLEMS) {
            add(
                ListItem.InputItem(
                    inputType = Amount,
                    label = stringProvider.getString(R.string.amount_in_cash_received),
                    value = amount?.toString(),
                    error = validationErrors[Amount]
                )
            )
        }
        add(
            ListItem.InputItem(
                inputType = Description,
                label = stringProvider.getString(R.string.describe_event),
                value = description,
                hint = stringProvider.getString(R.string.describe_event_info_text),
                error = validationErrors[Description],
                maxLength = 1000
            )
        )
        add(ListItem.SpaceItem("description_spacing", 24))
    }

/**
 * Header, info text, then email and phone inputs. The view model prefills email and phone from
 * eventForm or the loaded customerInfo.
 */
private fun State.buildContactFields(stringProvider: StringProvider) =
    listOf(
        ListItem.HeaderItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact)),
        ListItem.InfoItem(stringProvider.getString(R.string.card_unauthorized_purchase_contact_info)),
        ListItem.InputItem(
            inputType = Email,
            label = stringProvider.getString(R.string.customer_info_email),
            value = email,
            error = validationErrors[Email]
        ),
        ListItem.InputItem(
            inputType = Phone,
            label = stringProvider.getString(R.string.customer_info_phone),
            value = phoneNumber,
            error = validationErrors[Phone]
        )
    )

/**
 * Runs every rule against the whole state at once, whereas isValid checks one field. The map is
 * empty only when all applicable rules pass, and submit uses that to decide whether to go on.
 * Amount is checked only for CASH_WITHDRAWAL_PROBLEMS, so a leftover invalid amount is ignored for
 * other reasons.
 */
private fun State.buildFormErrors(stringProvider: StringProvider) = mutableMapOf<DisputeField, String>().apply {
    if (event == CASH_WITHDRAWAL_PROBLEMS && !amount.isPositiveAmount())
        put(Amount, stringProvider.getString(R.string.amount_invalid))

    if (!email.isEmail())
        put(Email, stringProvider.getString(R.string.email_address_invalid))

    if (phoneNumber.isNullOrBlank())
        put(Phone, stringProvider.getString(R.string.phone_invalid))

    if (!description.isValidDescription())
        put(Description, stringProvider.getString(R.string.description_invalid))
}
