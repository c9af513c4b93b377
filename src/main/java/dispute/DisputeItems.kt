/*
 * Turns a DisputeState into the DisputeViewState for the dispute reason screen, taking all text
 * from the StringProvider. While loading, the result is Idle. Otherwise it is Loaded with an
 * optional card row, a reason picker row and an optional info row, and the next button is enabled
 * once a reason is picked.
 */
package dispute

import app.card.toCardType
import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.status

fun buildViewState(
    state: DisputeState,
    stringProvider: StringProvider,
): DisputeViewState = buildViewStateFrom(state, stringProvider)

/**
 * Returns explanatory text for seven known reasons; any other reason, or null, yields null, so no
 * info row is added.
 */
private fun reasonInfoText(reason: DisputeReason?, stringProvider: StringProvider): String? {
    return when (reason) {
        DisputeReason.NOT_RECEIVED_PRODUCT ->
            stringProvider.getString(R.string.not_received_product_info_text)

        DisputeReason.DOUBLE_CHARGED ->
            stringProvider.getString(R.string.double_charged_info_text)

        DisputeReason.CHECK_CREDIT_TROUBLE ->
            stringProvider.getString(R.string.check_credit_trouble_info_text)

        DisputeReason.SUBSCRIPTION ->
            stringProvider.getString(R.string.subscription_info_text)

        DisputeReason.CHARGED_WRONG_CURRENCY ->
            stringProvider.getString(R.string.charged_wrong_currency_info_text)

        DisputeReason.RECEIVED_WRONG_PRODUCT ->
            stringProvider.getString(R.string.received_wrong_product_info_text)

        DisputeReason.AMOUNT_RECEIPT_INCONSISTENCY ->
            stringProvider.getString(R.string.amount_receipt_inconsistency_info_text)

        else -> null
    }
}

private fun buildViewStateFrom(state: DisputeState, stringProvider: StringProvider): DisputeViewState {
    // Loading short-circuits, so card and reason are ignored and no items are built.
    if (state.loading) return DisputeViewState.Idle

    val items: MutableList<DisputeItem> = arrayListOf()

    state.card?.let {
        items.add(
            DisputeItem.CardItem(
                cardNumber = it.maskedCardNumber,
                cardType = it.toCardType(),
                cardStatus = it.status,
                cardTypeText = stringProvider.getString(R.string.dispute_event_card_text),
            ),
        )
    }

    // The picker row is always present; its description shows the chosen reason's title, or stays
    // null before a choice.
    items.add(
        DisputeItem.SelectableItem(
            title = stringProvider.getString(R.string.wrong_purchase_reason_hint),
            description = state.event?.let { stringProvider.getString(it.titleRes) },
        ),
    )

    state.event?.let { reason ->
        reasonInfoText(reason, stringProvider)?.let {
            items.add(
                DisputeItem.InfoItem(description = it),
            )
        }
    }

    // Example: a card with DOUBLE_CHARGED picked gives card, picker and info rows with next
    // enabled; no card and no reason gives only the picker row with next disabled.
    return DisputeViewState.Loaded(items = items, nextButtonEnabled = state.event != null)
}
