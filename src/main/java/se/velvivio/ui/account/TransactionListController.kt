/*
 * Builds the Epoxy list for an account's transaction screen from a TransactionListState. Assigning
 * state picks searchResults, reservedTransactions or allTransactions, sorts them newest first,
 * groups them by posted month into the transactions map, and requests a rebuild. buildModels then
 * reads both state and that map. Top to bottom, the list shows an optional category promotion
 * card, then either a search bar or the account header, then one header, set of rows and footer
 * per month, and finally a loader or a bottom spacer. User actions leave through Callbacks and the
 * constructor lambdas, and errors Epoxy swallows go to Callbacks.onError.
 */
package se.velvivio.ui.account

import com.airbnb.epoxy.EpoxyController
import app.common.IntCombiner
import app.extensions.format
import app.extensions.getCategoryIconRes
import app.ui.models.EmptyFooterCardViewModel
import app.ui.models.HeaderMonthViewModel
import app.ui.models.InfoTextWithFlatButtonCardViewModel
import app.ui.models.LoaderViewModel
import app.ui.models.SearchFilterView
import app.ui.models.SearchWithDateModel
import app.ui.models.SectionAccountInfoRowsModel
import app.ui.models.SectionAccountRowsModel
import app.ui.models.SpaceModel
import app.ui.models.TransactionRowModel
import app.prefs.AppSettings
import app.prefs.AppSettings.SettingKey
import se.velvivio.R
import se.velvivio.api.domain.ReservedTransaction
import se.velvivio.api.domain.Transaction
import se.velvivio.api.domain.merchantTypeCode
import categories.TransactionCategories

internal class TransactionListController(private val callbacks: Callbacks,
                                         private val onFromDateSelected: () -> (Unit),
                                         private val onToDateSelected: () -> (Unit),
                                         private val onSearchTextChanged: (String) -> (Unit),
                                         private val colorProvider: IntCombiner,
                                         private val personalSettings: AppSettings,
                                         private val transactionCategories: TransactionCategories,
                                         private val showTransactionCategories: () -> Boolean)
    : EpoxyController() {

    /**
     * The setter refills the grouped map before storing the value, so buildModels never pairs a
     * new state with stale transactions. Setting null empties the map, and buildModels then adds
     * no models at all.
     */
    var state: TransactionListState? = null
        set(value) {
            transactions.clear()
            // Search takes priority over reserved: a state with both flags true shows
            // searchResults.
            val transactionList = when {
                value?.isSearching == true -> value.searchResults
                value?.isReserved == true -> value.reservedTransactions
                else -> value?.allTransactions
            }
            // Sorting must come before grouping. groupBy keeps encounter order and mutableMapOf
            // keeps insertion order, so rows in a month stay newest first and each month appears
            // where its newest transaction falls.
            transactionList
                    ?.sortedWith(PostedDateComparator())
                    ?.groupBy { it.postedDateMonth }
                    ?.let { transactions.putAll(it) }
            // The backing field is set only after the map is filled; requestModelBuild then
            // schedules buildModels, which reads both.
            field = value
            requestModelBuild()
        }

    init {
        // With duplicate filtering on, Epoxy keeps the first model for a repeated id, drops later
        // ones and reports each removal through onExceptionSwallowed.
        setFilterDuplicates(true)
    }

    /**
     * Maps a posted-month key to that month's transactions and is refilled on every state
     * assignment. Its insertion order sets the display order.
     */
    private val transactions: MutableMap<String, List<Transaction>> = mutableMapOf()

    override fun buildModels() {
        state?.run {
                // The flag is read on every build, so the close click below, which stores true and
                // rebuilds, removes the card at once.
                val hideTransactionCategoryPromotion = personalSettings.getBoolean(
                        SettingKey.HIDE_TRANSACTION_CATEGORY_PROMOTION, false)
                // addIf adds the card only when categories are shown and the user has not closed
                // the promotion.
                InfoTextWithFlatButtonCardViewModel()
                        .setKey("transactionCategoryPromotion")
                        .setIcon(R.drawable.food_drink)
                        .setInfoText(R.string.transaction_category_promotion_text)
                        .setButtonText(R.string.close)
                        .setOnClickThrottled { personalSettings.setBoolean(SettingKey.HIDE_TRANSACTION_CATEGORY_PROMOTION, true); requestModelBuild() }
                        .addIf(showTransactionCategories() && !hideTransactionCategoryPromotion, this@TransactionListController)

                // When searching, the search bar replaces the account header, and its fields come
                // from the state's search text and dates.
                if (isSearching) {
                    SearchWithDateModel().run {
                        id("searchWithDateView")
                        setSelectionListener(SearchFilterView.Model(searchText, searchFromDate.toString(), searchToDate.toString()))
                        // The dismiss action triggers the from-date callback, and the action click
                        // triggers the to-date callback.
                        setOnDismiss { onFromDateSelected.invoke() }
                        setOnActionClick { onToDateSelected.invoke() }
                        setOnTextChanged { onSearchTextChanged.invoke(it) }
                        add(this)
                    }
                } else {
                    // Layouts that are not searching start with a 4-high spacer before the account
                    // header.
                    SpaceModel()
                            .id("emptySpaceStart")
                            .setHeight(4)
                            .also { add(it) }

                    // With no account in the state, no header is built. In reserved mode the
                    // header is two rows; otherwise it is the info card, shown only when
                    // accountInfo is present.
                    account?.let { account ->
                        if (isReserved) {

                            SectionAccountRowsModel()
                                    .title("AccountNumberView")
                                    .visibility(R.string.account_number)
                                    .text(account.accountNumber)
                                    .longClickListener {
                                        // Returning true marks the long press as consumed.
                                        callbacks.onAccountNumberLongPressed(account.accountNumber)
                                        true
                                    }
                                    .also { add(it) }

                            // This row shows the account's outstandingAmount, formatted, under the
                            // reserved-amount label.
                            SectionAccountRowsModel()
                                    .title("ReservedAmountView")
                                    .visibility(R.string.reserved_amount)
                                    .text(account.outstandingAmount.format())
                                    .selected(true)
                                    .also { add(it) }
                        } else {
                            // Without accountInfo the card is omitted entirely, but the month
                            // sections below are still built.
                            accountInfo?.let { accountInfo ->
                                SectionAccountInfoRowsModel()
                                        .id("AccountNumberView")
                                        .setAccountNumberTitleText(accountInfo.accountNumberTitle)
                                        .setAccountNumberValueText(accountInfo.accountNumberValue)
                                        .setAccountNumberLongClickListener {
                                            callbacks.onAccountNumberLongPressed(account.accountNumber)
                                            true
                                        }
                                        .setCreditTitleText(accountInfo.creditTitle)
                                        .setCreditValueTextView(accountInfo.creditNumberValue)
                                        .setCreditRowVisible(accountInfo.shouldShowCreditRow)
                                        .setBalanceTextView(accountInfo.balanceTitle)
                                        .setBalanceTextValueView(accountInfo.balanceNumberValue)
                                        .setBalanceRowVisible(accountInfo.shouldShowBalanceRow)
                                        .setOutstandingTextView(accountInfo.outstandingTitle)
                                        .setOutstandingTextValueView(accountInfo.outstandingNumberValue)
                                        .setOutstandingRowVisible(accountInfo.shouldShowOutstandingRow)
                                        .setOutstandingAmountListener {
                                            // Tapping the outstanding amount opens account
                                            // details, while tapping the card selects the account.
                                            // Both pass account.id.
                                            callbacks.onAccountDetailsClicked(account.id)
                                        }
                                        .setAvailableTextView(accountInfo.availableAmountTitle)
                                        .setAvailableTextValueView(accountInfo.availableAmountNumberValue)
                                        .setAccountInfoCardTitle(accountInfo.accountInfoCardTitle)
                                        .setAccountInfoCardSubtitle(accountInfo.accountInfoCardSubTitle)
                                        .setAccountInfoCardIcon(accountInfo.accountInfoCardIcon)
                                        .setAccountInfoCardListener { callbacks.onAccountSelected(account.id) }
                                        .also { add(it) }
                            }
                        }
                    }
                }

                // Each month gets a header, its rows and a footer, all keyed by the month string,
                // so their ids stay the same across rebuilds.
                transactions.forEach { entry ->
                    HeaderMonthViewModel()
                            .idVarargs("header", entry.key)
                            .setHeader(entry.key)
                            .addTo(this@TransactionListController)

                    entry.value.forEach { transaction ->
                        val color = when {
                            // Reserved rows are excluded here, so they take the activated colour
                            // even when negative. For example, an amount of -50 is red on a posted
                            // transaction and activated on a reserved one, while 0 or positive
                            // posted amounts use the regular colour.
                            transaction.amount < 0 && transaction !is ReservedTransaction -> colorProvider.transform(R.color.red)
                            transaction is ReservedTransaction -> colorProvider.combine(R.attr.textColorActivated, R.color.textColorActivated)
                            else -> colorProvider.combine(R.attr.textRegular, R.color.textRegular)
                        }
                        // The category is looked up for every row, but its icon is visible only
                        // when showTransactionCategories returns true.
                        transactionCategories
                                .getCategory(transaction.merchantTypeCode)
                                .let { senderCategory ->
                                    TransactionRowModel()
                                            .setIdWithKey("transaction", transaction.hashCode().toLong())
                                            .setDateText(transaction.postedDateString)
                                            .setHeadlineText(transaction.memoText.replace("\\s+".toRegex(), " "))
                                            .setHeadlineColorHighlighted(transaction is ReservedTransaction)
                                            .setHeadlineSum(transaction.amount.format())
                                            .setHeadlineSumColor(color)
                                            .setBalanceTextView(if (transaction is ReservedTransaction) R.string.reserved_amount else R.string.balance)
                                            .setBalanceSum(if (transaction is ReservedTransaction) "" else transaction.accountBalance.format())
                                            .setCategoryIcon(senderCategory.getCategoryIconRes())
                                            .setCategoryIconVisible(showTransactionCategories())
                                            .setListener {
                                                // A tap does nothing when the state has no account,
                                                // because onTransactionSelected needs an account id.
                                                account?.let { account ->
                                                    callbacks.onTransactionSelected(account.id, transaction)
                                                }
                                            }.addTo(this@TransactionListController)
                                }
                    }

                    EmptyFooterCardViewModel()
                            .setTexts("footer", entry.key)
                            .also { add(it) }
                }

                // While loading, the list ends with a loader; otherwise it ends with a 104-high
                // spacer.
                if (isLoading) {
                    LoaderViewModel()
                            .id("transactionLoader")
                            .also { add(it) }
                } else {
                    SpaceModel()
                            .id("emptySpaceEnd")
                            .setHeight(104)
                            .also { add(it) }
                }
            }
        }

    /**
     * Receives errors that Epoxy catches instead of throwing, including each duplicate-id removal,
     * and hands them to the host through Callbacks.
     */
    override fun onExceptionSwallowed(exception: RuntimeException) {
        callbacks.onError(exception)
    }

    /**
     * Covers actions the controller passes outward. Each method except onError is called from a
     * click or long press set up in buildModels, and onError is called from onExceptionSwallowed.
     */
    internal interface Callbacks {
        fun onTransactionSelected(accountId: String, transaction: Transaction)
        fun onError(exception: RuntimeException)
        fun onAccountDetailsClicked(accountId: String)
        fun onAccountSelected(accountId: String)
        fun onAccountNumberLongPressed(accountNumber: String)
    }

    // Orders transactions newest first.
    class PostedDateComparator : Comparator<Transaction> {
        override fun compare(first: Transaction, second: Transaction): Int {
            // Swapping the arguments reverses natural order, so a later postedDate compares as
            // smaller and sorts first. Because sortedWith is stable, transactions with equal dates
            // keep their incoming order.
            return compareValues(second.postedDate, first.postedDate)
        }
    }
}
