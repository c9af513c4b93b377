/*
 * The contract the presenter uses to drive the account screen: it pushes whole
 * TransactionListState snapshots through render, asks for date pickers and print previews, and
 * reports errors and scroll-to-top requests.
 */
package se.velvivio.ui.account

import java.util.Calendar

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Transaction

interface TransactionListView {
    fun showError(throwable: Throwable)

    fun showPrintPreview(
            account: Account,
            transactions: List<Transaction>,
            fromDate: String,
            toDate: String
    )

    fun showStartDatePicker(
            year: Int,
            month: Int,
            day: Int,
            startDate: Calendar,
            endDate: Calendar
    )

    fun render(state: TransactionListState)

    fun scrollToTop()

    fun showEndDatePicker(
            year: Int,
            month: Int,
            day: Int,
            startDate: Calendar,
            endDate: Calendar
    )
}
