/*
 * Builds the grouped recipient list for a RecipientListView from live streams of accounts, fund
 * depots, recipients and search terms. load combines the search terms with an account-groups
 * stream and a recipients stream filtered by list type, and rebuilds a map from group title to
 * RecipientItem rows on every emission. The account-groups stream has content only for transfer
 * list types. Each row's click callback goes through select, which picks the view method to call
 * from the list type. Subscriptions stay in disposables until dispose clears them, so each load
 * needs a matching dispose.
 */
package app.recipients

import app.extensions.AmountFormatter
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import se.velvivio.R
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.ui.recipient.RecipientsListType
import subscriptions.addSubscription
import java.util.Locale

/**
 * Loads and presents available recipients.
 */
class RecipientListPresenter(
    private val viewContract: RecipientListView,
    private val serviceFacade: BankRepository,
    private val schedulerProvider: SchedulerProvider,
    private val recipientsForType: RecipientsListType,
    private val accessPolicies: AccessPolicyCache
) {
    /**
     * Holds every subscription that load starts. clear disposes them but leaves the container
     * usable, so load can run again after dispose.
     */
    private val disposables = CompositeDisposable()

    fun load() {
        val searchTerms = viewContract.searchTerms()

        // Only transfer lists show the user's own account groups. Other types get one empty map,
        // which emits once and also switches the recipient grouping below.
        val accountsFlowable = if (recipientsForType == RecipientsListType.TRANSFER ||
                recipientsForType == RecipientsListType.TRANSFER_FROM_FUND) {
            // This emits once both sources have emitted, and again whenever either changes. A
            // failing fund depot stream gives an empty fund group instead of failing the list.
            // Group order follows the mapOf order: own, joint, minors, funds.
            Flowable.combineLatest(
                    serviceFacade.accountStore.accountsStream(),
                    serviceFacade.fundDepotStore.fundDepotsStream()
                            .map { it.depots }
                            .onErrorReturn { emptyList() },
                    BiFunction { accountsResponse: AccountsResponse, fundDepotList: List<AccountNumber> ->
                        mapOf(
                                getString(R.string.own_accounts) to accountsResponse.accounts.ownAccounts,
                                getString(R.string.joint_accounts) to accountsResponse.accounts.jointAccounts,
                                getString(R.string.minors_accounts) to accountsResponse.accounts.minorsAccounts,
                                getString(R.string.funds_fund_accounts) to fundDepotList
                        )
                    })
        } else {
            Flowable.just(mapOf<String, List<AccountNumber>>())
        }

        // Transfer lists keep bank-account recipients, payment lists keep PG/BG recipients, and
        // any other type keeps all of them.
        val recipientsFlowable = serviceFacade.recipientStore.recipientsStream()
                .map { recipients ->
                    return@map recipients.filter {
                        when (recipientsForType) {
                            RecipientsListType.TRANSFER,
                            RecipientsListType.TRANSFER_FROM_FUND -> it.isBankAccount()
                            RecipientsListType.PAYMENT -> it.isPgBg()
                            else -> true
                        }
                    }
                }

        // The whole group map is rebuilt whenever the search term, the accounts or the recipients
        // change. Nothing is emitted until each source has emitted at least once.
        val subscription = Flowable.combineLatest(
                searchTerms,
                accountsFlowable,
                recipientsFlowable,
                Function3 { searchTerm: String, accountsMap: Map<String, List<AccountNumber>>, recipients: List<Recipient> ->

                    fun List<AccountNumber>.filterAccountsBySearchTerm(): List<AccountNumber> {
                        return this.filter {
                            // An empty search term matches every account; otherwise the name or
                            // the number must contain the term, ignoring case.
                            searchTerm.isEmpty() ||
                                    it.name.contains(searchTerm, true) ||
                                    it.accountNumber.contains(searchTerm, true)
                        }
                    }

                    fun List<Recipient>.filterRecipientsBySearchTerm(): List<Recipient> {
                        return this.filter {
                            searchTerm.isEmpty() ||
                                    it.name.contains(searchTerm, true) ||
                                    it.accountNumber.contains(searchTerm, true)
                        }
                    }

                    // Account groups left empty by the search are dropped
                    val accountsGroups = accountsMap
                            .map { account ->
                                val groupTitle = account.key
                                // An account row shows the formatted available amount as its
                                // subtitle, and clicking it selects with the flag true.
                                val accounts = account.value.filterAccountsBySearchTerm().map { accountNumber ->
                                    val availableAmount = AmountFormatter.format(accountNumber.availableAmount)
                                    RecipientItem(accountNumber.id, accountNumber.name, availableAmount) {
                                        select(accountNumber.id, true)
                                    }
                                }
                                Pair(groupTitle, accounts)
                            }
                            .toMap()
                            .filter { it.value.any() }

                    // Sorting happens before filtering and grouping, so the rows in each group
                    // stay in name order.
                    val recipientGroups = recipients
                            .sortedBy { it.name }
                            .filterRecipientsBySearchTerm()
                            .groupBy {
                                // When there are no account groups, every recipient goes into one
                                // Other accounts group. Otherwise recipients are keyed by their
                                // uppercase first letter, or "#" for an empty name.
                                if (accountsMap.isEmpty()) {
                                    getString(R.string.other_accounts)
                                } else {
                                    it.name.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: "#"
                                }
                            }
                            .map { recipient ->
                                val groupTitle = recipient.key
                                val recipients = recipient.value.map { recipient ->
                                    val prefix = when (recipient.pgBgType) {
                                        Recipient.PgBgType.PaymentPg -> "PG "
                                        Recipient.PgBgType.PaymentBg -> "BG "
                                        else -> ""
                                    }

                                    // A blank name, including one made only of spaces, falls back
                                    // to the account number as the title.
                                    RecipientItem(
                                            recipient.id,
                                            recipient.name.takeIf { it.isNotBlank() } ?: recipient.accountNumber,
                                            prefix + recipient.accountNumber
                                    ) {
                                        // The selected flag is true only for Transfer-type
                                        // recipients.
                                        select(recipient.id, recipient.type == Recipient.Type.Transfer)
                                    }
                                }
                                Pair(groupTitle, recipients)
                            }
                            .toMap()

                    // If a recipient group has the same title as an account group, the recipient
                    // group replaces it. Otherwise account groups come first when iterating.
                    accountsGroups + recipientGroups
                })
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe { viewContract.showGroups(mapOf(), isExpanded = true) }
                .subscribe(
                        { groups ->
                            viewContract.showGroups(groups)
                            // doOnSubscribe has already shown an empty, expanded map before this
                            // point. The empty state is shown only when no groups remain and the
                            // payment policy is held; without that policy the view just keeps the
                            // empty groups.
                            if (groups.isEmpty() && accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                                viewContract.showEmptyState()
                            }
                        },
                        { viewContract.showError(it) })

        disposables.addSubscription(subscription)
    }

    private fun select(id: String, selected: Boolean) {
        // NOT_SET lists pass the flag through to toggle account selection. Any other type only
        // marks the id as selected and ignores the flag.
        if (recipientsForType == RecipientsListType.NOT_SET) {
            viewContract.selectAccount(id, selected)
        } else {
            viewContract.setSelected(id)
        }
    }

    fun dispose() {
        disposables.clear()
    }

    /**
     * Group titles come from the view's string resources, so account groups are keyed by whatever
     * text the view resolves.
     */
    private fun getString(id: Int) = viewContract.resolveString(id)
}
