/*
 * Turns account and transaction-page data into the values the account screen uses. Two predicates
 * decide paging: whether another older page may still be fetched, and whether a page is sparse
 * enough that the previous month should be loaded too. toAccountInfo maps an Account to the
 * labels, formatted amounts and row-visibility flags of AccountInfoViewData.
 */
package se.velvivio.ui.account

import app.extensions.AmountFormatter
import org.joda.time.LocalDate
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.extensions.hasAccountCredit
import se.velvivio.api.domain.extensions.hasCardCredit
import se.velvivio.api.domain.extensions.hasUsedCredit
import se.velvivio.api.domain.responses.TransactionsResponse

/**
 * Computed once, when this file's top-level state is first initialised, and not recomputed
 * afterwards.
 */
private val cutoffDate = LocalDate.now().minusMonths(17)

internal fun TransactionsResponse.isDateReached() = hasMorePagesWithinCutoff()

internal fun TransactionsResponse.shouldLoadPreviousMonth() = hasFewerThanTenTransactions()

internal fun Account.toAccountInfo(hasCard: Boolean): AccountInfoViewData = buildAccountInfo(hasCard)

// More pages exist and the month before the current page is still within the cutoff
private fun TransactionsResponse.hasMorePagesWithinCutoff() =
    hasMoreTransactions() && !fromDate.minusMonths(1).isBefore(cutoffDate)

private fun TransactionsResponse.hasFewerThanTenTransactions() = transactions.count() < 10

private fun Account.getCreditLabelResource(): Int = when {
    hasCardCredit -> R.string.card_credit
    hasAccountCredit -> R.string.account_credit
    else -> R.string.empty_string
}

/**
 * A positive outstanding amount is shown negated, so 250 is formatted as -250; zero or negative
 * values are formatted unchanged.
 */
private fun Account.getOutstandingAmountText() = if (outstandingAmount.toDouble() > 0.0) {
    AmountFormatter.formatSwedishNumber(outstandingAmount * -1)
} else {
    AmountFormatter.formatSwedishNumber(outstandingAmount.toDouble())
}

/**
 * Mixes positional and named arguments, so each positional value must stay in its constructor
 * slot. The credit row shows only with card or account credit, the balance row only when current
 * and available amounts differ, and the outstanding row only for a positive amount.
 */
private fun Account.buildAccountInfo(hasCard: Boolean) = AccountInfoViewData(
    R.string.account_number, accountNumber,
    getCreditLabelResource(), AmountFormatter.formatSwedishNumber(creditLimit),
    shouldShowCreditRow = hasCardCredit || hasAccountCredit,
    balanceTitle = if (hasUsedCredit) {
        R.string.used_credit
    } else {
        R.string.balance
    },
    balanceNumberValue = AmountFormatter.formatSwedishNumber(currentAmount),
    shouldShowBalanceRow = currentAmount != availableAmount,
    R.string.reserved_amount, getOutstandingAmountText(), shouldShowOutstandingRow = outstandingAmount.toDouble() > 0,
    R.string.available, AmountFormatter.formatSwedishNumber(availableAmount),
    R.string.account_information,
    if (hasCard) R.string.has_card_account_info else R.string.not_has_card_account_info,
    R.drawable.ic_information
)
