/*
 * Builds a CardDisputeInteractor bound to one card id, reading through BankRepository.
 * getDisputeTransactionData runs the card lookup and the account fetch side by side and zips them
 * into one DisputeTransactionData. A missing card becomes null and a failed account fetch becomes
 * an empty list. loadTransactions fetches one page of card transactions by count and starting id
 * on the background scheduler. It maps each item to a CardDisputeTransaction.
 */
package dispute2

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.Option
import app.service.fromNullable
import app.service.getOrNull
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.CardTransactionsResponse
import io.reactivex.Single

internal fun createCardTransactionsSource(
    cardId: Int,
    serviceFacade: BankRepository,
    schedulerProvider: SchedulerProvider
): CardDisputeInteractor {
    return object : CardDisputeInteractor {
        /**
         * Empty when no card has the id; with duplicate ids the first match wins.
         */
        private fun findCardById(cardId: Int, cards: List<Card>): Option<Card> =
            fromNullable(cards.firstOrNull { it.id == cardId })

        /**
         * A null accounts section yields an empty list rather than an error.
         */
        private fun extractAccounts(response: AccountsResponse): List<Account> =
            response.accounts?.allAccounts ?: emptyList()

        // Accounts are optional here: a failed lookup yields an empty list.
        private fun emptyAccountsOnError(throwable: Throwable): Single<List<Account>> =
            Single.just(emptyList())

        private fun combineCardAndAccounts(
            cards: Option<Card>,
            accounts: List<Account>
        ): DisputeTransactionData = DisputeTransactionData(cards.getOrNull(), accounts)

        private fun mapCardTransactions(response: CardTransactionsResponse): List<CardDisputeTransaction> =
            response.cardTransactions.map {
                CardDisputeTransaction(
                    id = it.transactionId,
                    description = it.cleanedNarrative,
                    amount = it.amount.amount.toDouble(),
                    account = it.accountId.accountNumber,
                    date = DateTime.parse(
                        it.valueDate,
                        DateTimeFormat.forPattern("yyyy-MM-dd")
                    )
                )
            }

        override fun getDisputeTransactionData(): Single<DisputeTransactionData> {
            val cards: Single<Option<Card>> =
                serviceFacade
                    .cardsStore
                    .getCards()
                    .subscribeOn(schedulerProvider.background())
                    .map { cards -> findCardById(cardId, cards) }

            // observeOn moves only the mapping onto the background scheduler, whereas the cards
            // chain uses subscribeOn and so also runs the fetch there.
            val accounts: Single<List<Account>> =
                serviceFacade
                    .accountStore
                    .accountsOnce()
                    .observeOn(schedulerProvider.background())
                    .map(this::extractAccounts)
                    .onErrorResumeNext(this::emptyAccountsOnError)

            // zip emits once both succeed; an error from the cards chain still fails the result,
            // since only accounts recover.
            return Single.zip(cards, accounts, this::combineCardAndAccounts)
        }

        override fun loadTransactions(params: DisputeTransactionsPageParams): Single<List<CardDisputeTransaction>> =
            serviceFacade
                .getCardTransactions(cardId, params.count, params.fromTransactionId)
                .subscribeOn(schedulerProvider.background())
                .map(this::mapCardTransactions)
    }
}
