/*
 * Converts the dispute-reason ScreenState into ContentState for display. When card data is
 * present, the screen shows a card item, a reason selector and an optional info text. The info
 * text and the button label depend on both the chosen reason and whether the card is already
 * blocked. This mirrors the branching in CardDisputeReasonViewModel.submit, so the label promises
 * a block exactly when submit will route to blocking.
 */
package cardlost

import app.common.StringProvider
import se.velvivio.R
import se.velvivio.api.domain.CardStatus

object CardDisputeViewMapper {
    fun toViewState(state: ScreenState, stringProvider: StringProvider): ContentState {
        return buildState(state, stringProvider)
    }

    private fun continueLabel(state: ScreenState, stringProvider: StringProvider): String {
        val isLost =
            state.selectedType == DisputeReason.UNAUTHORIZED_PURCHASE ||
                state.selectedType == DisputeReason.CARD_LOST
        // The block label appears only for the two reasons that need a blocked card, and only
        // while the card is not blocked. For example, UNAUTHORIZED_PURCHASE on a card that is not
        // blocked gets the block label. The same card with PURCHASE_ERROR gets the plain continue
        // label.
        return if (state.data?.cardStatus != CardStatus.BLOCKED && isLost) {
            stringProvider.getString(R.string.card_continue_block)
        } else {
            stringProvider.getString(R.string.card_continue)
        }
    }

    private fun toCardItem(cardReason: CardDisputeReason): DisputeItem.Card {
        return DisputeItem.Card(
            cardReason.cardNumber,
            cardReason.cardType,
            cardReason.cardStatus
        )
    }

    private fun reasonTitle(
        state: ScreenState,
        stringProvider: StringProvider
    ): DisputeItem.SelectableItem {
        val title = stringProvider.getString(R.string.dispute_reason)
        // When nothing is selected, the selector shows only its title and no description.
        val description = when (state.selectedType) {
            DisputeReason.PURCHASE_ERROR ->
                stringProvider.getString(R.string.card_dispute_reason_purchase_error)
            DisputeReason.UNAUTHORIZED_PURCHASE ->
                stringProvider.getString(R.string.card_dispute_reason_unauthorized_purchase)
            DisputeReason.CARD_LOST ->
                stringProvider.getString(R.string.card_dispute_reason_stolen)
            null -> null
        }
        return DisputeItem.SelectableItem(title, description)
    }

    private fun reasonInfo(
        state: ScreenState,
        stringProvider: StringProvider
    ): DisputeItem.Info? {
        // With no reason selected, this returns null, and listOfNotNull in buildState leaves the
        // info item out.
        val selectedType = state.selectedType ?: return null
        val isBlocked = state.data?.cardStatus == CardStatus.BLOCKED
        // For the two reasons that need blocking, the text has two versions. If the card is
        // already blocked it explains the next step, and if not it says the card must be blocked
        // first. The purchase-error text does not depend on the card status.
        val description = when (selectedType) {
            DisputeReason.PURCHASE_ERROR ->
                stringProvider.getString(R.string.card_dispute_reason_purchase_error_information)
            DisputeReason.CARD_LOST ->
                when {
                    isBlocked -> stringProvider.getString(
                        R.string.card_dispute_reason_stolen_information
                    )
                    else -> stringProvider.getString(
                        R.string.card_dispute_reason_stolen_information_block_card_needed
                    )
                }
            DisputeReason.UNAUTHORIZED_PURCHASE ->
                when {
                    isBlocked -> stringProvider.getString(
                        R.string.card_dispute_reason_unauthorized_purchase_information
                    )
                    else -> stringProvider.getString(
                        R.string.card_dispute_reason_unauthorized_purchase_information_block_card_needed
                    )
                }
        }
        return DisputeItem.Info(description)
    }

    private fun buildState(state: ScreenState, stringProvider: StringProvider): ContentState {
        return when {
            // Loading wins over data, as in the form mapper, so stale data is hidden while
            // loading.
            state.isLoading -> {
                ContentState.EmptyContentState
            }
            state.data != null -> {
                ContentState.LoadedContent(
                    items = listOfNotNull(
                        toCardItem(state.data),
                        reasonTitle(state, stringProvider),
                        reasonInfo(state, stringProvider)
                    ),
                    nextButtonEnabled = state.selectedType != null,
                    nextButtonText = continueLabel(state, stringProvider)
                )
            }
            else -> {
                // Without card data, the screen gets no items, and the button settings are left at
                // LoadedContent's own defaults.
                ContentState.LoadedContent(
                    items = emptyList()
                )
            }
        }
    }
}
