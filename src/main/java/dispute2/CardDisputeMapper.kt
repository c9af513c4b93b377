/*
 * Turns the dispute screen's State into a ViewState: a flat list of display items plus a flag
 * saying whether any transaction is selected. buildViewState orders the items as an optional card
 * header, then transactions grouped by month, then an error row and a loader row when those apply.
 * groupTransactionsByMonth resolves each transaction's account to a name and marks the transaction
 * selected when its id is in the selection map.
 */
package dispute2

import app.card.toCardType
import dispute2.DisputeViewData.*
import app.common.StringProvider
import app.extensions.formatSwedishNumber
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.extensions.strippedAccountNumber
import se.velvivio.api.domain.status

fun State.toViewState(
    stringProvider: StringProvider
): ViewState = buildViewState(this, stringProvider)

private fun groupTransactionsByMonth(
    transactions: List<CardDisputeTransaction>,
    selectedTransactions: Map<String, CardDisputeTransaction>,
    accounts: List<Account>
): List<TransactionGroup> {
    // Groups keep the order in which their month first appears, so with newest-first transactions
    // the newest month comes first; for example, two March dates and one February date give two
    // groups.
    return transactions.groupBy { it.date.toString("MMM YYYY") }.map { entry ->
        TransactionGroup(
            entry.key,
            entry.value.map { transaction ->
                val account = accounts.find { it.strippedAccountNumber == transaction.account }
                Transaction(
                    id = transaction.id,
                    title = transaction.date.toString("yyyy-MM-dd"),
                    header = transaction.description,
                    subTitle = account?.name ?: transaction.account,
                    amount = transaction.amount.formatSwedishNumber(2),
                    isSelected = selectedTransactions.containsKey(transaction.id),
                    isSelectable = true
                )
            }
        )
    }
}

private fun buildViewState(
    state: State,
    stringProvider: StringProvider
) = ViewState(
    buildList {
        // The card header appears only once state.card has been filled in, and state.card starts
        // out null.
        state.card?.let {
            add(
                Card(
                    cardNumber = it.maskedCardNumber,
                    status = it.status,
                    cardType = it.toCardType(),
                    cardTypeText = stringProvider.getString(R.string.select_card_dipsute_transactions)
                )
            )
        }
        addAll(groupTransactionsByMonth(state.transactions, state.selectedTransactions, state.accounts))

        if (state.loadingTransactionsError != null) {
            add(
                TransactionError(
                    message = stringProvider.getString(R.string.load_transactions_failed),
                    icon = R.drawable.ic_important,
                    retryButtonText = stringProvider.getString(R.string.try_again)
                )
            )
        }

        if (state.isLoadingTransactions) {
            add(Loader)
        }
    },
    state.selectedTransactions.isNotEmpty()
)
