/*
 * Builds the label/value rows for one account transaction and hands them to the DetailsView in a
 * single pass at construction, so the view must already accept calls when the presenter is
 * created. The layout of the rows depends on the transaction: Swish (split by the sign of its
 * amount), payment, international purchase or payment, other transfers, or a record without
 * details. A category row can be appended, gated by the supplied lambda. openTransaction later
 * passes the same transaction and account id back to the view for the payment screen.
 */
package accountdetail

import categories.TransactionCategories
import app.common.CurrencyFormat
import app.common.StringProvider
import app.extensions.AmountFormatter
import app.extensions.getCategoryIconRes
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import se.velvivio.R
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReservedTransaction
import se.velvivio.api.domain.Transaction
import se.velvivio.api.domain.merchantTypeCode
import se.velvivio.ui.categories.TransactionCategoryActivity
import se.velvivio.ui.util.UiHelper

/**
 * All state is fixed at construction; the rows are computed once from the given transaction and
 * are never rebuilt.
 */
class TransactionDetailsPresenter(private val view: DetailsView,
                                  private val transaction: Transaction?,
                                  private val accountId: String,
                                  private val stringProvider: StringProvider,
                                  private val analyticsHandler: AnalyticsTracker,
                                  private val transactionCategories: TransactionCategories,
                                  private val showTransactionCategory: () -> Boolean) : AccountDetailPresenter {

    init {
        // Rows are pushed before the title is set, and this is the only call to showDetails.
        showDetails(transaction)

        view.setTitle(stringProvider.getString(R.string.details))
    }

    // A transaction counts as Swish when its details carry a non-zero Swish amount
    private fun isSwishTransaction(transaction: Transaction): Boolean {
        // Testing both < 0.0 and > 0.0 rejects 0.0 and -0.0, and also NaN, because NaN fails both
        // comparisons.
        return transaction.isHasDetails &&
                transaction.details?.swishAmount != null &&
                (transaction.details?.swishAmount!! < 0.0 || transaction.details?.swishAmount!! > 0.0)
    }

    private fun showDetails(transaction: Transaction?) {
        if (transaction != null) {
            val rows = ArrayList<DetailRow>()

            val isPayment = transaction.type == AssignmentType.Payment
            val memoText: String
            val rawAmount = transaction.amount
            // The minus sign is added by hand around the formatted absolute value, e.g. -250.5
            // becomes "-" + format(250.5), while 250.5 is formatted unchanged.
            val amount = if (rawAmount > 0) AmountFormatter.format(rawAmount) else "-" + AmountFormatter.format(Math.abs(rawAmount))

            // If the flag is set but details is null, no detail rows are added and only the
            // optional category row reaches the view.
            if (transaction.isHasDetails) {

                val transactionDetails = transaction.details
                if (transactionDetails != null) {
                    if (isSwishTransaction(transaction)) {
                        val swishAmount = transactionDetails.swishAmount ?: 0.0
                        // A negative Swish amount is shown as money sent (date and recipient).
                        // Otherwise it is shown as money received (received time and sender).
                        if (swishAmount < 0) {
                            rows.add(DetailRow(stringProvider.getString(R.string.amount), "-" + AmountFormatter.format(Math.abs(swishAmount))))
                            rows.add(DetailRow(stringProvider.getString(R.string.date), transactionDetails.swishTime))
                            rows.add(DetailRow(stringProvider.getString(R.string.recipient), transactionDetails.swishRecipientDescription))

                        } else {
                            rows.add(DetailRow(stringProvider.getString(R.string.amount), AmountFormatter.format(swishAmount)))
                            rows.add(DetailRow(stringProvider.getString(R.string.money_received), transactionDetails.swishTime))
                            rows.add(DetailRow(stringProvider.getString(R.string.sender), transactionDetails.swishSenderDescription))
                        }

                        // Message and Swish reference rows are shared by both directions.
                        rows.add(DetailRow(stringProvider.getString(R.string.message), transactionDetails.swishMessage))
                        rows.add(DetailRow(stringProvider.getString(R.string.swish_reference), transactionDetails.swishReferenceId))

                    } else if (isPayment) {
                        // Only this payment branch turns the copy action on. No other branch calls
                        // setCopyVisible.
                        view.setCopyVisible(true)

                        rows.add(DetailRow(stringProvider.getString(R.string.amount), amount))
                        rows.add(DetailRow(stringProvider.getString(R.string.pg_bg_number), transactionDetails.recipientAccountNumber))
                        rows.add(DetailRow(stringProvider.getString(R.string.recipient_name), transactionDetails.recipientName ?: ""))
                        rows.add(DetailRow(stringProvider.getString(R.string.date), transaction.postedDateString))
                        rows.add(DetailRow(stringProvider.getString(R.string.text_on_account_statement), transactionDetails.recipientName ?: ""))

                        // Any recipient type other than PaymentBg is labelled with the pg short
                        // string.
                        val typeOfPayment = if (transactionDetails.recipientType == RecipientType.PaymentBg) stringProvider.getString(R.string.bg_short) else stringProvider.getString(R.string.pg_short)
                        rows.add(DetailRow(stringProvider.getString(R.string.type_of_payment), typeOfPayment))
                        rows.add(DetailRow(stringProvider.getString(R.string.reference), transactionDetails.reference))
                        rows.add(DetailRow(stringProvider.getString(R.string.text), transaction.memoText))
                    } else {
                        if (transaction.type == AssignmentType.InternationalTransaction || transaction.type == AssignmentType.InternationalPayment) {
                            // The first amount is in the transaction's own currency, taken from
                            // trnAmount and currencyCode. The SEK amount follows as a separate
                            // row.
                            rows.add(DetailRow(stringProvider.getString(R.string.amount),
                                    CurrencyFormat.formatNumberWithUnit(transactionDetails.trnAmount, transactionDetails.currencyCode)))

                            rows.add(DetailRow(stringProvider.getString(R.string.amount_in_sek), amount))

                            // The rate row gets a second line only when a fee exists. The fee's
                            // dot is replaced with a comma before it goes into the format string,
                            // e.g. "1.5" becomes "1,5".
                            var rateInfoText = transactionDetails.formatedRate
                            if (transactionDetails.isHasCurrencyExchangeFee) {
                                rateInfoText += "\n" + String.format(stringProvider.getString(R.string.exchange_fee_info), transactionDetails.currencyExchangeFee.replace(".", ","))
                            }
                            rows.add(DetailRow(stringProvider.getString(R.string.rate), rateInfoText))

                            // The date comes from sourceSystemDate, cut to its date part. Card
                            // purchases label it as the purchase date.
                            rows.add(DetailRow(if (transaction.type == AssignmentType.InternationalPayment) stringProvider.getString(R.string.date) else stringProvider.getString(R.string.date_of_purchase), UiHelper.toDateOnly(transactionDetails.sourceSystemDate)))

                            // International payments show the recipient's country and name. Other
                            // international transactions show the posting date and merchant city
                            // instead.
                            if (transaction.type == AssignmentType.InternationalPayment) {
                                rows.add(DetailRow(stringProvider.getString(R.string.land), transactionDetails.recipientLand ?: ""))
                                rows.add(DetailRow(stringProvider.getString(R.string.recipient), transactionDetails.recipientName ?: ""))
                            } else {
                                rows.add(DetailRow(stringProvider.getString(R.string.posting_date), transaction.postedDateString))
                                rows.add(DetailRow(stringProvider.getString(R.string.location), transactionDetails.merchantCity))
                            }

                            rows.add(DetailRow(stringProvider.getString(R.string.text), transaction.memoText))

                        } else {

                            rows.add(DetailRow(stringProvider.getString(R.string.amount), amount))
                            rows.add(DetailRow(stringProvider.getString(R.string.account_number_transfer), transactionDetails.recipientAccountNumber))
                            rows.add(DetailRow(stringProvider.getString(R.string.recipient_name), transactionDetails.recipientName ?: ""))
                            rows.add(DetailRow(stringProvider.getString(R.string.recipient_bank), transactionDetails.bankName))
                            // Reserved transactions are recognised by subtype. They get a
                            // reservation-date label and the account-statement label for the memo.
                            val isReservedTransaction = transaction is ReservedTransaction
                            rows.add(DetailRow(if (isReservedTransaction) stringProvider.getString(R.string.reservation_date) else stringProvider.getString(R.string.date), transaction.postedDateString))
                            memoText = if (isReservedTransaction) stringProvider.getString(R.string.text_on_account_statement) else stringProvider.getString(R.string.text)
                            // Runs of whitespace, including newlines, collapse to one space, e.g.
                            // "ICA  \n STORE" becomes "ICA STORE".
                            rows.add(DetailRow(memoText, transaction.memoText.replace("\\s+".toRegex(), " ")))
                        }
                    }
                }

            } else { // no details exist
                // Without details only amount, date and memo are shown, using the same
                // reserved-transaction labelling as the transfer branch.
                rows.add(DetailRow(stringProvider.getString(R.string.amount), amount))
                val isReservedTransaction = transaction is ReservedTransaction
                rows.add(DetailRow(if (isReservedTransaction) stringProvider.getString(R.string.reservation_date) else stringProvider.getString(R.string.date), transaction.postedDateString))
                memoText = if (isReservedTransaction) stringProvider.getString(R.string.text_on_account_statement) else stringProvider.getString(R.string.text)
                rows.add(DetailRow(memoText, transaction.memoText.replace("\\s+".toRegex(), " ")))
            }

            // The category is looked up even when its row ends up hidden.
            val category = transactionCategories.getCategory(transaction.merchantTypeCode)

            // The lambda is read here, once, so later changes to the setting do not affect the
            // rows already shown.
            if(showTransactionCategory.invoke()) {
                // The category row carries the category's icon and opens
                // TransactionCategoryActivity through the view when tapped.
                rows.add(DetailRow(
                    stringProvider.getString(R.string.category),
                    category.name,
                    category.getCategoryIconRes(),
                    clickCallback = { view.openActivityClass(TransactionCategoryActivity::class.java) }))
            }

            // The category row, when present, is always the last row in the list.
            view.showDetails(rows)
            // The screen is tracked only when a transaction was present.
            analyticsHandler.trackScreen(ScreenRoute.MY_ECONOMY_ACCOUNT_TRANSACTION_DETAILS)

        } else {
            // With a null transaction an empty list is sent, with false as the second argument,
            // and no analytics event is recorded.
            view.showDetails(emptyList(), false)
        }
    }

    /**
     * Returns null and opens nothing when there is no transaction. Otherwise it returns Unit after
     * asking the view to open it.
     */
    fun openTransaction(): Unit? = transaction?.let {
        view.openPaymentAssignment(accountId, it)
    }

    /**
     * Left empty because the presenter starts no work that would need releasing.
     */
    override fun dispose() {

    }
}
