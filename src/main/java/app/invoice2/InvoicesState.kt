/*
 * Holds a loading flag, an optional debit account, invoices, the selection and accept results;
 * copy() shares one selectedInvoices map between copies.
 */
package app.invoice2

import invoice.AcceptInvoiceResult
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.MelmeVik

data class InvoicesState(
    val isLoadingInvoices: Boolean,
    val debitAccount: AccountNumber?,
    val invoices: List<MelmeVik>,
    val selectedInvoices: MutableMap<String, MelmeVik>,
    val acceptInvoiceResults: List<AcceptInvoiceResult>
)
