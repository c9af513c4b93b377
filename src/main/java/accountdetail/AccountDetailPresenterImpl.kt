/*
 * Builds the detail screen for one account. On construction it subscribes to the account stream.
 * For each emission it picks the account by id, then chains interest rates, a preferred card and
 * that card's regions into an Item, copying it at each stage. populate then renders the Item on
 * the UI scheduler as DetailRow entries, with actions for copying, listing cards and renaming. Any
 * error from any stage ends the subscription and shows an empty list plus view.onError, and
 * dispose cancels the subscription.
 */
package accountdetail

import app.common.StringProvider
import app.flow.MessageSink
import app.flow.Toaster
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.Option
import app.service.ServiceFacade
import app.service.fromNullable
import app.service.getOrNull
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.CardRegion
import se.velvivio.api.domain.CardRestrictions
import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.extensions.hasCard
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.InterestRatesResponse
import se.velvivio.api.domain.status
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.settings.AccountNameChangeActivity
import se.velvivio.ui.util.UiHelper
import subscriptions.addSubscription
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class AccountDetailPresenterImpl(
        private val view: DetailsView,
        private val accountId: String,
        private val serviceFacade: ServiceFacade,
        private val stringProvider: StringProvider,
        private val clipboard: MessageSink,
        private val toaster: Toaster,
        schedulerProvider: SchedulerProvider,
        private val analyticsHandler: AnalyticsTracker
) : AccountDetailPresenter {

    /**
     * Holds the stream subscription so dispose() can cancel it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Shows an empty list with the second flag set until the first result arrives; populate
        // and onError both call it again with false.
        view.showDetails(emptyList(), true)

        // flatMapSingle runs per emission, so every new accounts emission fetches rates, cards and
        // regions again before rendering.
        val disposable = serviceFacade
                .accountStore
                .accountsStream()
                .map { findAccount(it) }
                .flatMapSingle { it -> fetchInterestRates(it) }
                .flatMapSingle { fetchCards(it) }
                .flatMapSingle { loadCardRegions(it) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ populate(it) }, { onError(it) })

        disposables.addSubscription(disposable)
    }

    private fun buildItem(account: Account, interestRates: InterestRatesResponse): Item {
        return Item(account, interestRates)
    }

    // Prefers a card of the account that is not blocked, otherwise the last card of the account
    private fun findUnblockedCard(item: Item, cards: List<Card>): Option<Card> {
        // Keeps only cards the account owns; when item.account is null the elvis yields false, so
        // no card survives.
        val cards = cards.filter { (item.account?.hasCard(it)) ?: false }

        val unblockedCard = cards.firstOrNull { it.status != CardStatus.BLOCKED }
        // Example: statuses [BLOCKED, X, BLOCKED] with X not blocked pick X; [BLOCKED, BLOCKED]
        // picks the second; an empty list yields an empty Option.
        return if (unblockedCard == null) cards.lastOrNull().fromNullable() else unblockedCard.fromNullable()
    }

    private fun withCard(item: Item, card: Option<Card>): Item {
        // An empty Option becomes a null card, which later skips region loading and the card row.
        return item.copy(card = card.getOrNull())
    }

    private fun populate(item: Item) {
        val account = item.account

        // Without an account, only an empty list is shown; there is no title and no tracking.
        if (account != null) {
            val rows: MutableList<DetailRow> = mutableListOf()

            // A long click copies the account number, labelled with the header text, and shows a
            // short toast; a null number is copied as an empty string.
            rows.add(
                DetailRow(
                    header = stringProvider.getString(R.string.account_number),
                    value = account.accountNumber ?: "",
                    longClickCallback = {
                        clipboard.send(stringProvider.getString(R.string.account_number), account.accountNumber
                                ?: "")
                        toaster.showToastResourceWithDuration(R.string.account_number_toast,
                            Toaster.ToastDuration.SHORT)
                    }
                ))
            // The card row appears only when a card was chosen, and passes its id under the key
            // "card_id".
            item.card?.let { myCard ->
                rows.add(DetailRow(
                    header = stringProvider.getString(R.string.handle_cards),
                    value = stringProvider.getString(R.string.card_connection),
                    clickCallback = {
                        view.openActivityWithIntExtras(CardListActivity::class.java, listOf("card_id" to myCard.id))
                    }
                ))
            }
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.name),
                    value = account.name ?: "",
                    clickCallback = { openNameChange() }
            ))
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.owner),
                    value = UiHelper.toTitleCase(account.holder?.replace(" och ", ", ") ?: "")
            ))

            // Listed services come first, then one line per Swish connection, using the string
            // resource as a format pattern around the formatted phone number.
            var accountServices: MutableList<String> = mutableListOf()
            account.services?.let { accountServices.addAll(it) }
            account.swishConnections?.let { swishConnections ->
                accountServices.addAll(
                        swishConnections
                                .map { stringProvider.getString(R.string.account_detail_swish_connections).format(UiHelper.formatPhoneNumber(it)) })
            }

            // A placeholder text stands in when the account has neither services nor Swish
            // connections.
            if (accountServices.isEmpty()) {
                accountServices.add(stringProvider.getString(R.string.account_no_services))
            }

            // One service per line in the row value.
            val servicesDescription = accountServices.joinToString(separator = "\n")
            
            rows.add(DetailRow(
                header = stringProvider.getString(R.string.account_services),
                value = servicesDescription)
            )
            // The credit charge row is added only when the response carries that rate.
            item.interestRatesResponse?.creditChargeRate?.let { creditChargeRate ->
                rows.add(
                    DetailRow(
                        header = stringProvider.getString(R.string.credit_charge),
                        value = creditChargeRate
                    )
                )
            }
            // Interest rates are shown one per line, or as an empty value when the response or its
            // list is missing.
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.current_interest),
                    value = item.interestRatesResponse?.interestRates?.joinToString(separator = "\n") ?: ""
            ))
            // Uses the same copy-and-toast pattern as the account number row, with its own toast
            // text.
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.iban),
                    value = account.iban ?: "",
                    longClickCallback = {
                        clipboard.send(stringProvider.getString(R.string.iban), account.iban ?: "")
                        toaster.showToastResourceWithDuration(
                            R.string.iban_toast,
                            Toaster.ToastDuration.SHORT
                        )
                    }
            ))
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.bic),
                    value = account.bic ?: "",
                    longClickCallback = {
                        clipboard.send(stringProvider.getString(R.string.bic), account.bic ?: "")
                        toaster.showToastResourceWithDuration(
                            R.string.bic_toast,
                            Toaster.ToastDuration.SHORT
                        )
                    }
            ))
            // Each ", " separator in the address becomes a line break.
            rows.add(DetailRow(
                    header = stringProvider.getString(R.string.address),
                    value = account.address?.replace(", ", "\n") ?: ""
            ))

            // Passing false ends the loading state set in init; the title falls back to an empty
            // string.
            view.showDetails(rows, false)
            view.setTitle(account.name ?: "")

            // Runs on every successful render, so each accounts emission records the screen again.
            analyticsHandler.track(ScreenRoute.MY_ECONOMY_ACCOUNT_INFORMATION)
        } else {
            view.showDetails(emptyList(), false)
        }
    }

    private fun openNameChange() {
        // Passes the accountId given to the constructor under the key "id".
        view.openActivity(AccountNameChangeActivity::class.java, listOf("id" to accountId))
    }

    private fun findAccount(accountResponse: AccountsResponse): Account {
        // first throws when no account matches the id, which reaches onError and ends the stream.
        return accountResponse.accounts.allAccounts.first { it.id == this.accountId }
    }

    private fun onError(e: Throwable) {
        // Clears any shown rows and loading state before handing the error to the view.
        view.showDetails(emptyList(), false)
        view.onError(e)
    }

    /**
     * Looks up rates by the account's id and pairs them with the account in a new Item.
     */
    private fun fetchInterestRates(account: Account): Single<Item> {
        return serviceFacade
                .interestRatesCache
                .getByAccount(account.id)
                .map { buildItem(account, it) }
    }

    /**
     * Fetches all cards, then narrows them to one for this account.
     */
    private fun fetchCards(item: Item): Single<Item> {
        return serviceFacade.cardsStore
                .getCards()
                .map { cards -> findUnblockedCard(item, cards) }
                .map { card -> withCard(item, card) }
    }

    private fun loadCardRegions(item: Item): Single<Item> {
        val card = item.card
        // With no card, the item passes through unchanged and keeps its default empty regions.
        if (card == null) {
            return Single.just(item)
        }

        // Looks up restrictions by card id and keeps only their regions.
        return serviceFacade.cardRestrictionsCache
                .getCurrent(card.id)
                .map { regions(it) }
                .map { withRegions(item, it) }
    }

    private fun regions(it: CardRestrictions) = it.regions

    private fun withRegions(item: Item, cardRegions: List<CardRegion>): Item {
        return item.copy(regions = cardRegions)
    }

    override fun dispose() {
        // After clear, later stream results no longer reach the view.
        disposables.clear()
    }

    /**
     * Pipeline state for one render. card defaults to null and regions to an empty list until the
     * later stages fill them.
     */
    data class Item(var account: Account?,
                    var interestRatesResponse: InterestRatesResponse?,
                    var card: Card? = null,
                    var regions: List<CardRegion>? = emptyList())
}
