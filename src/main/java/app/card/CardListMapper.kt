/*
 * Converts the card list's plain state into the view state the screen renders. Each card becomes a
 * CardListViewData whose list of information items depends on its status and loading flag.
 * toViewState hands off to buildViewState, which computes one list-wide BankCardPlus flag and
 * picks a helper per status to build the items. Blocked cards also look up their accounts in the
 * separately loaded accounts response to link their transactions.
 */
package app.card

import app.card.CardListAction as Action
import app.common.AccountLookup.normalizeAccountNumber
import se.velvivio.R
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.status
import se.velvivio.ui.card.CardType

/**
 * Maps from plain data model [CardListState] to the view state model [CardListViewState].
 */
internal fun toViewState(state: CardListState): CardListViewState {
    return buildViewState(state)
}

private fun buildViewState(state: CardListState): CardListViewState {
    // Computed once for the whole list, so every card's Info action gets true if any card is
    // BankCardPlus, even when this card is not.
    val hasBankCardPlus = state.cards.any { card -> card.cardType == CardType.BankCardPlus }
    return CardListViewState(
        loading = state.loadingCards,
        selectedPosition = state.currentPosition,
        items = state.cards.map { data ->
            CardListViewData(
                cardId = data.card.id,
                cardName = data.card.nameOnCard ?: "",
                cardNumber = data.card.maskedCardNumber,
                cardType = data.cardType,
                status = data.status,
                cardInformationItems =
                if (data.loadingInformation) {
                    // While a card's information is loading, a spacer and a placeholder stand in
                    // for its actions, whatever its status.
                    listOf(
                        CardItem.Space("Space loader", 16),
                        CardItem.Placeholder
                    )
                } else {
                    // Used as an expression, this when must cover every CardStatus, so a new
                    // status will not compile until it is mapped here.
                    when (data.card.status) {
                        CardStatus.ACTIVE -> activeActions(data.card, data.openForInternetRegion, hasBankCardPlus)
                        CardStatus.INACTIVE -> inactiveActions(data.card)
                        CardStatus.BLOCKED -> blockedActions(data.card, state.accounts)
                        CardStatus.DELETED -> emptyList()
                        // PIN-locked cards get the same items as active ones; only the PIN entry's
                        // action differs, and cardActions decides that.
                        CardStatus.PIN_LOCKED -> cardActions(data.card, data.openForInternetRegion, hasBankCardPlus)
                    }
                }
            )
        }
    )
}

/**
 * Returns a new list holding exactly the items from cardActions.
 */
private fun activeActions(card: Card, openForInternetRegion: Boolean?, isBankCardPlus: Boolean): List<CardItem> {
    val actions = mutableListOf<CardItem>()
    actions += cardActions(card, openForInternetRegion, isBankCardPlus)
    return actions
}

private fun cardActions(card: Card, openForInternetRegion: Boolean?, isBankCardPlus: Boolean): List<CardItem> {
    val actions = mutableListOf<CardItem>()
    actions += CardItem.Space("Space active", 8)
    // A null internet-region setting is shown as off.
    actions += CardItem.InternetRestrictionCardItem(card.id, R.string.card_restrictions_internet, openForInternetRegion ?: false)
    actions += CardItem.ClickableItem(card.id, R.string.card_info_title, Action.Info(isBankCardPlus))
    // The label and icon stay the same, but a PIN_LOCKED card gets PinUnlockInfo instead of
    // ShowPin.
    val showPinAction = CardItem.ClickableItem(card.id, R.string.card_list_show_pin, if (card.status == CardStatus.PIN_LOCKED) Action.PinUnlockInfo(card.id) else Action.ShowPin(card.id), R.drawable.ic_bankid)
    actions += showPinAction
    actions += CardItem.ClickableItem(card.id, R.string.card_reissue_card, Action.NewCard(card.id))
    actions += CardItem.ClickableItem(card.id, R.string.card_reclaim_transaction, Action.ReclaimTransaction(card.id))
    actions += CardItem.Space("Space block button", 16)
    actions += CardItem.Button(card.id, R.string.card_block_card, Action.BlockCard(card.id), R.drawable.ic_important)
    return actions
}

private fun inactiveActions(card: Card): List<CardItem> {
    return listOf(
        CardItem.Space("Space inactive", 16),
        CardItem.Button(card.id, R.string.card_list_activate, Action.Activate(card.id))
    )
}

/**
 * A blocked card with no accounts gets an empty list and no reclaim entry.
 */
private fun blockedActions(card: Card, accountsResponse: AccountsResponse?): List<CardItem> {
    val actions = mutableListOf<CardItem>()
    if (card.accounts.isNotEmpty()) {
        if (card.accounts.size == 1) {
            // Normalizes the response's account number but compares it with the card's number as
            // stored; a null response or no match means no transactions entry is added.
            val account = accountsResponse?.accounts?.allAccounts?.find { account ->
                normalizeAccountNumber(account.accountNumber) == card.accounts.first().accountNumber
            }
            val id = account?.id
            if (id != null) {
                actions += CardItem.ClickableItem(card.id, R.string.card_list_show_transactions, Action.Transactions(id))
            }
        } else {
            // The header is added even if none of the accounts below are found.
            actions += CardItem.Header(R.string.card_list_show_transactions)
            card.accounts.forEach { cardAccount ->
                val account = accountsResponse?.accounts?.allAccounts?.find { account ->
                    normalizeAccountNumber(account.accountNumber) == cardAccount.accountNumber
                }
                if (account != null) {
                    val id = account.id
                    if (id != null) {
                        actions += CardItem.ClickableItem(card.id, R.string.card_list_transaction_account, Action.Transactions(id), null, account.name)
                    }
                }
            }
        }
        // Any blocked card with at least one account gets a reclaim entry, even if no transactions
        // entry was added.
        actions += CardItem.ClickableItem(card.id, R.string.card_reclaim_transaction, Action.ReclaimTransaction(card.id))
    }
    return actions
}
