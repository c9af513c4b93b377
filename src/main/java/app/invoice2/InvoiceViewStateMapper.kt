/*
 * Turns the screen's InvoicesState into the sectioned view state that the invoice list shows.
 * toViewState first picks Empty while loading, Failed when nothing is left to show, or Loaded.
 * Only Loaded runs the section builder, which splits invoices into pending, rejected and accepted
 * lists using the latest accept results. removeAccepted and allAccepted are shared with the view
 * model, which calls them on the results of an accept request before writing the next state back.
 */
package app.invoice2

import app.common.StringProvider
import app.extensions.AmountFormatter
import app.invoice2.Invoice.AcceptedInvoice
import app.invoice2.Invoice.SelectableMelmeVik
import invoice.AcceptInvoiceResult
import invoice.InvoiceStatus
import se.velvivio.R
import se.velvivio.api.domain.MelmeVik

object InvoiceViewStateMapper {

    /**
     * Everything is read from the single state snapshot passed in, so both local builders see the
     * same data, and each call rebuilds every section from scratch.
     */
    fun toViewState(state: InvoicesState, stringProvider: StringProvider): InvoiceSectionsState {
        fun buildSections(): List<InvoiceSectionViewData> {
            val pendingInvoices: InvoiceSectionViewData
            val rejectedInvoiceSectionViewData: InvoiceSectionViewData
            val acceptedInvoiceSectionViewData: InvoiceSectionViewData

            val hasRejectedInvoices = state.acceptInvoiceResults.any { it.status is InvoiceStatus.Rejected }

            val rejectedResults = when (hasRejectedInvoices) {
                true -> state.acceptInvoiceResults.filter { it.status is InvoiceStatus.Rejected }
                false -> listOf()
            }

            // Keys each rejected result by invoice id. mapOf keeps insertion order, and for a
            // repeated id the last result wins, so the rejected section shows at most one row per
            // invoice.
            val rejectedMap = mapOf(*rejectedResults.map { it.invoice.id to it }.toTypedArray())

            val acceptedResults = when (hasRejectedInvoices) {
                true -> state.acceptInvoiceResults.filter { it.status is InvoiceStatus.Accepted }
                false -> listOf()
            }

            // Pending keeps every fetched invoice that has no rejected result, so a rejected
            // invoice leaves the first section and shows only in the rejected one.
            val pending = state.invoices.filter { !rejectedMap.containsKey(it.id) }

            val invalidatedResults = state.acceptInvoiceResults.filter { it.status is InvoiceStatus.Invalid }

            // The pending section has no header. Its total sums only the pending invoices that are
            // selected: with pending amounts 100.0 and 250.5 and only the first checked, the total
            // is formatted from 100.0. The total is hidden when nothing is pending.
            pendingInvoices = InvoiceSectionViewData(
                header = "",
                showHeader = false,
                invoices = pending.map { invoice ->
                    // find the invalidated result matching this invoice
                    val invoiceStatus = invalidatedResults
                        .find { it.invoice.id == invoice.id }
                        ?.status as? InvoiceStatus.Invalid

                    // can show helper text or invalid state
                    val isInvalid = invoiceStatus != null

                    // Only invoices with a confirmed recipient can be checked, which matches the
                    // view model's initial selection of confirmed-recipient invoices.
                    SelectableMelmeVik(
                        id = invoice.id,
                        date = invoice.payDate,
                        recipient = invoice.recipientName,
                        amount = AmountFormatter.format(invoice.amount, grouping = false),
                        isChecked = state.selectedInvoices.containsKey(invoice.id),
                        isCheckable = invoice.isRecipientConfirmed,
                        isError = isInvalid,
                        helperText = when {
                            // An invalid result's message takes precedence over the
                            // unsigned-recipient hint, so an invoice that is both invalid and
                            // unconfirmed shows only the invalid message.
                            isInvalid -> invoiceStatus?.message
                            !invoice.isRecipientConfirmed -> stringProvider.getString(R.string.recipient_needs_signing)
                            else -> null
                        }
                    )
                },
                totalInvoiceAmount = AmountFormatter.format(pending.filter { state.selectedInvoices.containsKey(it.id) }.sumByDouble { it.amount }, grouping = false),
                showTotalInvoiceAmount = pending.isNotEmpty()
            )

            // Rejected rows are always flagged as errors and carry the rejection message. Unlike
            // the pending total, this total adds every rejected invoice whether it is selected or
            // not.
            rejectedInvoiceSectionViewData = InvoiceSectionViewData(
                header = stringProvider.getString(R.string.rejected_electronic_invoices_header),
                showHeader = rejectedMap.isNotEmpty(),
                invoices = rejectedMap.values.map { invoice ->
                    SelectableMelmeVik(
                        id = invoice.invoice.id,
                        date = invoice.invoice.payDate,
                        recipient = invoice.invoice.recipientName,
                        amount = AmountFormatter.format(invoice.invoice.amount, grouping = false),
                        isChecked = state.selectedInvoices.containsKey(invoice.invoice.id),
                        isCheckable = invoice.invoice.isRecipientConfirmed,
                        isError = true,
                        helperText = (invoice.status as? InvoiceStatus.Rejected)?.message
                    )
                },
                totalInvoiceAmount =
                AmountFormatter.format(
                    rejectedMap.values.sumByDouble { it.invoice.amount },
                    grouping = false
                ),
                showTotalInvoiceAmount = rejectedMap.isNotEmpty()
            )

            // Accepted rows are read-only entries with a check icon and no selection state, and
            // this section never shows a total.
            acceptedInvoiceSectionViewData = InvoiceSectionViewData(
                header = stringProvider.getString(R.string.accepted_electronic_invoices_header),
                showHeader = acceptedResults.isNotEmpty(),
                invoices = acceptedResults.map {
                    AcceptedInvoice(
                        id = it.invoice.id,
                        icon = R.drawable.ic_check_green,
                        date = it.invoice.payDate,
                        recipient = it.invoice.recipientName,
                        amount = AmountFormatter.format(it.invoice.amount, grouping = false)
                    )
                },
                totalInvoiceAmount = "",
                showTotalInvoiceAmount = false
            )

            // All three sections are always returned, in the fixed order pending, rejected,
            // accepted. An empty section is still present and depends on its show flags to stay
            // hidden.
            return listOf(pendingInvoices, rejectedInvoiceSectionViewData, acceptedInvoiceSectionViewData)
        }

        fun buildViewState(): InvoiceSectionsState {
            // While a fetch is running the mapper returns Empty, skipping both the emptiness check
            // and section building.
            if (state.isLoadingInvoices) {
                return InvoiceSectionsState.Empty
            }

            val isInvoiceListEmpty = state.invoices.isEmpty()

            val hasInvoicesInAcceptResults = state.acceptInvoiceResults.isEmpty()

            val allInvoicesProcessed = allAccepted(state.acceptInvoiceResults)

            // Failed is chosen when there are no invoices and either no accept results or only
            // accepted ones. For example, no invoices with results [Accepted, Accepted] gives
            // Failed, while no invoices with one Rejected result goes on to Loaded so the rejected
            // section can show.
            val isEmpty = isInvoiceListEmpty && (hasInvoicesInAcceptResults || allInvoicesProcessed)

            if (isEmpty) {
                return InvoiceSectionsState.Failed
            }

            // The accept action is enabled only when at least one invoice is selected and a debit
            // account is set, matching two of the early returns in the view model's
            // acceptInvoices.
            val hasInvoices = state.selectedInvoices.isNotEmpty() && state.debitAccount != null

            val sections = buildSections()

            // The account text is null when no debit account is chosen; otherwise it joins the
            // name with its formatted available amount in parentheses.
            val debitAccountViewData = DebitAccountViewData(
                R.drawable.ic_accounts,
                stringProvider.getString(R.string.from_account_hint),
                state.debitAccount?.let { debitAccount ->
                    "${debitAccount.name} (${AmountFormatter.format(debitAccount.availableAmount, grouping = false)})"
                }
            )

            return InvoiceSectionsState.Loaded(sections, debitAccountViewData, hasInvoices)
        }

        return buildViewState()
    }

    /**
     * Edits the given map in place, removing each invoice whose result is Accepted, and returns
     * that same map. Rejected and invalid invoices stay selected.
     */
    fun removeAccepted(
        selectedInvoices: MutableMap<String, MelmeVik>,
        result: List<AcceptInvoiceResult>
    ): MutableMap<String, MelmeVik> {
        result.forEach {
            if (it.status is InvoiceStatus.Accepted) {
                selectedInvoices.remove(it.invoice.id)
            }
        }

        return selectedInvoices
    }

    /**
     * Returns true for an empty list, and buildViewState relies on this when deciding Failed.
     */
    fun allAccepted(result: List<AcceptInvoiceResult>): Boolean {
        return result.all { it.status is InvoiceStatus.Accepted }
    }
}
