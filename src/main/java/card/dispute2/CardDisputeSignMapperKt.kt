/*
 * Turns a CardDisputeSignContent into either the sign screen's list of items or a
 * CreateCardDisputeRequest, through the two public extension functions at the top. Both paths
 * branch on the dispute reason (PURCHASE_ERROR, UNAUTHORIZED_PURCHASE or CARD_LOST) and read the
 * form data that belongs to that reason. Both throw IllegalStateException when the reason or that
 * form data is missing. The view path stacks a card header, a form summary, the transactions, two
 * agreement check items and a sign button whose enabled state follows both checks. Localised text,
 * including the yes/no answer placed in the request, comes from the StringProvider.
 */
package card.dispute2

import app.common.StringProvider
import card.dispute2.DisputeListItem as ListItem
import app.extensions.formatSwedishNumber
import card.dispute.CardTransactionDispute
import cardlost.DisputeReason
import dispute.DisputeReason as EventDisputeReason
import dispute2.CardDisputeTransaction
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.request.CardDisputeApplicantRequestObject
import se.velvivio.api.domain.request.CardDisputeTransactionRequestObject
import se.velvivio.api.domain.request.CreateCardDisputeRequest

/**
 * Entry point for the screen that delegates to createViewState. It can throw IllegalStateException
 * only when the content is loaded, has customer card data, and lacks a reason or that reason's
 * form data.
 */
fun CardDisputeSignContent.toViewState(stringProvider: StringProvider): DisputeViewState = createViewState(this, stringProvider)

/**
 * Builds the request from the same content. It throws IllegalStateException when the reason, a
 * numeric customerId, the logInType or the reason's form data is missing.
 */
fun CardDisputeSignContent.toCreateCardDisputeRequest(stringProvider: StringProvider): CreateCardDisputeRequest = createCardDisputeRequest(this, stringProvider)

private fun createViewState(content: CardDisputeSignContent, stringProvider: StringProvider): DisputeViewState {
   // While loading, no items are built at all. Once loaded, a null customerCardData yields Loaded
   // with an empty list, so the form builders, which can throw, do not run.
   return if (content.isLoading) DisputeViewState.Loading else DisputeViewState.Loaded(ArrayList<ListItem>().apply {
        content.customerCardData?.let {
        // Items are appended in display order: card header, spacer, section header, spacer, form
        // summary, spacer, transactions, spacer, agreement checks, sign button.
        add(it.buildCardHeaderItem(stringProvider, content.dispute))
            // Each spacer is 16 px and carries its own tag string, so the four spacers differ from
            // one another.
            add(ListItem.SpaceItem(tag = "bottom_card_space", px = 16))
           add(ListItem.HeaderItem(title = stringProvider.getString(R.string.card_dispute_sign_header)))
            add(ListItem.SpaceItem(tag = "top_form_space", px = 16))
            // buildFormItems throws if the reason is null, so a loaded screen requires a chosen
            // reason.
            addAll(content.buildFormItems(stringProvider))
            add(ListItem.SpaceItem(tag = "transactions_top_space", px = 16))
            addAll(buildTransactionItems(content))
            add(ListItem.SpaceItem(tag = "transactions_bottom_space", px = 16))
            addAll(content.buildSignTermsItems(stringProvider))
            add(content.buildSignButtonItem(stringProvider))
       }
   })
}

private fun createCardDisputeRequest(content: CardDisputeSignContent, stringProvider: StringProvider): CreateCardDisputeRequest {
   val dispute = content.dispute
    // Each required value is checked up front, and a missing one aborts with IllegalStateException
    // rather than producing an incomplete request.
    val reason = dispute.reason ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. Reason must not be null")
    // customerId is a String parsed to Long: "12345" gives 12345, while null or "12a" give null
    // and throw.
    val customerId = content.customerCardData?.customerId?.toLongOrNull() ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. CustomerId must not be null")
    // The applicant's authentication level is the identifier of the login type, so a customer with
    // no logInType cannot get a request built.
    val authenticationLevel = content.customerCardData?.logInType?.identifier ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. AuthenticationLevel must not be null")

    // There is no else branch because the when is an expression over a non-null reason, so these
    // three cases must cover every DisputeReason.
    return when (reason) {
        // Purchase errors need both an event and its form data. Phone and email are passed through
        // unchanged, and this is the only branch that fills eventCode and amountInCashReceived.
        DisputeReason.PURCHASE_ERROR -> {
            val event = dispute.event
                ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. Card dispute event must not be null")
            val eventFormData = dispute.cardNordeTiaFormData
                ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. CardNordeTiaFormData must not be null")
            buildCreateCardDisputeRequest(
                cardId = dispute.cardId.toString(),
                reason = reason.code,
                eventCode = event.code,
                additionalInformation = eventFormData.description,
                amountInCashReceived = eventFormData.amount,
                applicant = CardDisputeApplicantRequestObject("MAIN", customerId, eventFormData.phoneNumber, eventFormData.email, authenticationLevel),
                transactions = dispute.transactions
            )
        }
        // Unauthorized purchases send a registration number and the seen-PIN answer. A missing
        // description, phone or email becomes an empty string instead of null.
        DisputeReason.UNAUTHORIZED_PURCHASE -> {
            val disputeApp = dispute.unauthorizedPurchaseFormData
                ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. UnauthorizedPurchaseFormData must not be null")
            // true gives the localised yes text, while false and null both give no. The on-screen
            // summary instead leaves a null answer blank.
            val seenPinAnswer = if (disputeApp.unauthorizedSeenPin == true) stringProvider.getString(R.string.yes) else stringProvider.getString(R.string.no)
            buildCreateCardDisputeRequest(
                cardId = dispute.cardId.toString(),
                reason = reason.code,
                additionalInformation = disputeApp.description ?: "",
                registrationNumber = disputeApp.registrationNumber,
                unauthorizedPurchaseSeenPin = seenPinAnswer,
                applicant = CardDisputeApplicantRequestObject("MAIN", customerId, disputeApp.phoneNumber
                    ?: "", disputeApp.email
                    ?: "", authenticationLevel),
                transactions = dispute.transactions
            )
        }
        // Lost cards send everything unauthorized purchases do, plus when and where the card was
        // lost, when the loss was discovered and how the card was stored.
        DisputeReason.CARD_LOST -> {
            val form = dispute.cardLostFormData
                ?: throw IllegalStateException("CardDisputeSignViewModel - toCreateCardDisputeRequest. CardLostFormData must not be null")
            val seenPinAnswer = if (form.unauthorizedSeenPin == true) stringProvider.getString(R.string.yes) else stringProvider.getString(R.string.no)
            // Date and time are joined with one space, so date "D" and time "T" become "D T". The
            // discovery moment is built the same way.
            val dateTimeLost = "${form.dateLost} ${form.timeLost}"
            val dateTimeDiscovered = "${form.dateLostDiscovered} ${form.timeLostDiscovered}"
            buildCreateCardDisputeRequest(
                cardId = dispute.cardId.toString(),
                reason = reason.code,
                additionalInformation = form.description ?: "",
                registrationNumber = form.registrationNumber,
                unauthorizedPurchaseSeenPin = seenPinAnswer,
                dateTimeLost = dateTimeLost,
                dateTimeDiscovered = dateTimeDiscovered,
                location = form.location,
                cardStored = form.cardStored,
                applicant = CardDisputeApplicantRequestObject("MAIN", customerId, form.phoneNumber
                    ?: "", form.email
                    ?: "", authenticationLevel),
                transactions = dispute.transactions
            )
        }
    }
}

// Fields that do not apply to the dispute reason are left as null.
private fun buildCreateCardDisputeRequest(
    cardId: String,
    reason: String,
    eventCode: String? = null,
    additionalInformation: String,
    registrationNumber: String? = null,
    unauthorizedPurchaseSeenPin: String? = null,
    amountInCashReceived: Int? = null,
    dateTimeLost: String? = null,
    dateTimeDiscovered: String? = null,
    location: String? = null,
    cardStored: String? = null,
    applicant: CardDisputeApplicantRequestObject,
    transactions: List<CardDisputeTransaction>
): CreateCardDisputeRequest {
    // The request gets mutable lists, and the applicant list always holds exactly one applicant.
    val applicants = mutableListOf(applicant)
    // Each transaction becomes a request object with its date rendered as yyyy-MM-dd, keeping
    // amount and description as they are. An empty transaction list gives an empty list.
    val transacts = transactions.map { CardDisputeTransactionRequestObject(it.date.toString("yyyy-MM-dd"), it.amount, it.description)}.toMutableList()
    // Arguments are positional and many share the type String?, so reordering them would silently
    // move values into the wrong fields. The first three are always null.
    return CreateCardDisputeRequest(
        null,
        null,
        null,
        cardId,
        reason,
        eventCode,
        unauthorizedPurchaseSeenPin,
        amountInCashReceived,
        registrationNumber,
        dateTimeLost,
        dateTimeDiscovered,
        location,
        cardStored,
        additionalInformation,
        applicants,
        transacts
    )
}

/**
 * Chooses the form summary for the reason. Unlike the request builder, it handles a null reason
 * itself by throwing.
 */
private fun CardDisputeSignContent.buildFormItems(stringProvider: StringProvider): List<ListItem> {
    return when (dispute.reason) {
        null -> throw IllegalStateException("CardDisputeSignViewModel - toFormViewState. Reason must not be null")
        DisputeReason.PURCHASE_ERROR -> buildPurchaseErrorFormItems(this, stringProvider)
        DisputeReason.UNAUTHORIZED_PURCHASE -> buildUnauthorizedPurchaseFormItems(this, stringProvider)
        DisputeReason.CARD_LOST -> this.buildCardLostFormItems(stringProvider)
    }
}

/**
 * Summarises the lost-card form as items in a fixed order. The discovery time reuses the
 * card_lost_time title.
 */
private fun CardDisputeSignContent.buildCardLostFormItems(stringProvider: StringProvider): List<ListItem> {
    // Throws if a CARD_LOST dispute has no lost-card form data.
    val f = dispute.cardLostFormData ?: throw IllegalStateException("CardDisputeSignViewModel - toCardLostFormViewState. Form data must not be null!")
    // Every argument is a non-null FormItem, so listOfNotNull drops nothing and the list always
    // holds nine entries. Missing answers show as null descriptions.
    return listOfNotNull<ListItem>(
        ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_date),
            description = f.dateLost
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_time),
            description = f.timeLost
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_location),
            description = f.location
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_stored),
            description = f.cardStored
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_seen_pin),
            description = f.unauthorizedSeenPin?.let { if (it) stringProvider.getString(R.string.yes) else stringProvider.getString(R.string.no) }
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number),
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number_sub_title),
            description = f.registrationNumber
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_date_discovered),
            description = f.dateLostDiscovered
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_lost_time),
            description = f.timeLostDiscovered
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_description),
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_description_sub_title),
            description = f.description
        )
    )
}

/**
 * Summarises the unauthorized-purchase form as three items: seen-PIN answer, registration number
 * and description.
 */
private fun buildUnauthorizedPurchaseFormItems(dispute: CardDisputeSignContent, stringProvider: StringProvider): List<ListItem> {
    val unauthorizedPurchaseFormData = dispute.dispute.unauthorizedPurchaseFormData
        ?: throw IllegalStateException("CardDisputeSignViewModel - toUnauthorizedPurchaseFormViewState. Form data must not be null!")
    return listOfNotNull<ListItem>(
        ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_seen_pin),
            description = unauthorizedPurchaseFormData.unauthorizedSeenPin?.let {
                // Only a recorded answer is localised; null passes through as a null description.
                if (it) stringProvider.getString(R.string.yes) else stringProvider.getString(R.string.no)
            }
        )
        , ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number),
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_registration_number_sub_title),
            description = unauthorizedPurchaseFormData.registrationNumber
        ), ListItem.FormItem(
            title = stringProvider.getString(R.string.card_unauthorized_purchase_description),
            subTitle = stringProvider.getString(R.string.card_unauthorized_purchase_description_sub_title),
            description = unauthorizedPurchaseFormData.description
        )
    )
}

/**
 * Builds one TransactionItem per disputed transaction, in list order and keyed by the transaction
 * id. The amount is formatted with formatSwedishNumber(2).
 */
private fun buildTransactionItems(dispute: CardDisputeSignContent): List<ListItem> {
    return dispute.dispute.transactions.map {
        ListItem.TransactionItem(
            id = it.id,
            title = it.date.toString("yyyy-MM-dd"),
            header = it.description,
            amount = it.amount.formatSwedishNumber(2)
        )
    }
}

/**
 * Builds the purchase-error summary: one description item, preceded by a cash amount item only for
 * CASH_WITHDRAWAL_PROBLEMS events, so the list has one or two entries.
 */
private fun buildPurchaseErrorFormItems(signContent: CardDisputeSignContent, stringProvider: StringProvider): List<ListItem> {
    val event = signContent.dispute.event
        ?: throw IllegalStateException("CardDisputeSignViewModel - toPurchaseErrorFormViewState. Event must not be null!")
    return ArrayList<ListItem>(
    ).apply {
        // The event is compared with the event enum imported under the alias EventDisputeReason,
        // not with the reason enum.
        if (event == EventDisputeReason.CASH_WITHDRAWAL_PROBLEMS)
            add(
                ListItem.FormItem(
                    title = stringProvider.getString(R.string.amount_in_cash_received),
                    description = signContent.dispute.cardNordeTiaFormData?.amount?.let {
                        // An amount of 500 shows as "500". A missing amount or missing form data
                        // leaves the description null.
                        it.toString()
                    }
                )
            )

        // Added for every event; its description is null when there is no form data.
        add(
            ListItem.FormItem(
                title = stringProvider.getString(R.string.describe_event),
                subTitle = stringProvider.getString(R.string.describe_event_info_text),
                description = signContent.dispute.cardNordeTiaFormData?.description
            )
        )
    }
}

/**
 * The sign button shows the icon matching the login type and is enabled only when both agreement
 * checks are ticked.
 */
private fun CardDisputeSignContent.buildSignButtonItem(stringProvider: StringProvider): ListItem {
    val logInType = this.customerCardData?.logInType
    // Other or null login types get no icon, but the button is still built.
    val logoRes = when (logInType) {
        LogInType.CARD_SECURITY_DEVICE -> R.drawable.ic_icabankendosa
        LogInType.PERSONAL_SECURITY_DEVICE -> R.drawable.ic_personligdosa
        LogInType.MOBILE_BANK_ID -> R.drawable.ic_bankid
        else -> null
    }
    return ListItem.ButtonItem(
        title = stringProvider.getString(R.string.card_dispute_sign),
        icon = logoRes,
        isEnabled = (this.termsAccepted && this.awareOfAccepted)
    )
}

/**
 * Two check items whose tags pair AcceptTerms with termsAccepted and AcceptAwareOf with
 * awareOfAccepted. Both flags must be true to enable the sign button.
 */
private fun CardDisputeSignContent.buildSignTermsItems(
    stringProvider: StringProvider
): List<ListItem> {
    return listOf(
        ListItem.CheckItem(
            tag = SignAgreementType.AcceptTerms,
            checked = this.termsAccepted,
            title = stringProvider.getString(R.string.card_dispute_sign_terms),
            description = stringProvider.getString(R.string.card_dispute_sign_terms_description)
        ),
        ListItem.CheckItem(
            tag = SignAgreementType.AcceptAwareOf,
            checked = this.awareOfAccepted,
            title = stringProvider.getString(R.string.card_dispute_sign_aware),
            description = stringProvider.getString(R.string.card_dispute_sign_aware_description)
        )
    )
}

/**
 * Builds the card header, taking number, type and status from the customer data and a title chosen
 * from the dispute.
 */
private fun CustomerCardData.buildCardHeaderItem(
    stringProvider: StringProvider,
    dispute: CardTransactionDispute
): ListItem {
    return ListItem.CardItem(
        cardNumber = this.cardNumber,
        cardType = this.cardType,
        cardStatus = this.cardStatus,
        title = when (dispute.reason) {
            // Purchase errors are titled by their event, and other reasons by the reason itself. A
            // missing event or reason gives an empty title.
            DisputeReason.PURCHASE_ERROR -> dispute.event?.let { stringProvider.getString(it.titleRes) }
            else -> dispute.reason?.let { stringProvider.getString(it.titleRes) }
        } ?: "",
    )
}
