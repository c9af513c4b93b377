package dispute2

import app.card.toCardType
import app.common.StringProvider
import app.extensions.AmountFormatter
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
    // Groups keep the order in which each month first appears, so the order of the transactions
    // decides the order of the headers.
    return transactions.groupBy { it.date.toString("MMM YYYY") }.map { entry ->
        TransactionGroup(
            entry.key,
            entry.value.map { transaction ->
                val account = accounts.find { it.strippedAccountNumber == transaction.account }
                TransactionItem(
                    id = transaction.id,
                    date = transaction.date.toString("yyyy-MM-dd"),
                    description = transaction.description,
                    account = account?.name ?: transaction.account,
                    amount = AmountFormatter.format(transaction.amount, 2),
                    isChecked = selectedTransactions.containsKey(transaction.id),
                    isEnabled = true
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
        // The card header row is added only once the card has loaded.
        state.card?.let {
            add(
                CardItem(
                    cardNumber = it.maskedCardNumber,
                    cardStatus = it.status,
                    cardType = it.toCardType(),
                    message = stringProvider.getString(R.string.select_card_dipsute_transactions)
                )
            )
        }
        // Rows are ordered as card, month groups, error, then loader, so the error and the loader
        // appear below the loaded transactions.
        addAll(groupTransactionsByMonth(state.transactions, state.selectedTransactions, state.accounts))

        if (state.loadingTransactionsError != null) {
            add(
                TransactionError(
                    message = stringProvider.getString(R.string.load_transactions_failed),
                    iconRes = R.drawable.ic_important,
                    actionLabel = stringProvider.getString(R.string.try_again)
                )
            )
        }

        if (state.isLoadingTransactions) {
            add(Loader)
        }
    },
    state.selectedTransactions.isNotEmpty()
)
