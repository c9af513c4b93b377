package invoice

import app.prefs.AppSettings
import app.service.Option
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.MelmeVik
import t7.g_2
import t7.q_2

/**
 * Gateway for interacting with backend with regards to issuing payments for unpaid invoices.
 */
interface InvoiceGateway {

    /**
     * Fetch all e-invoices that are potentially issued for payment.
     */
    fun fetchInvoices(): g_2<List<MelmeVik>>

    /**
     * Fetch accounts registered on current user.
     */
    fun fetchAccounts(localSettings: AppSettings): g_2<Option<Account>>

    /**
     * Accept invoice for payment using specified account as debit.
     */
    fun acceptInvoices(invoices: List<MelmeVik>, debitAccountId: String): q_2<List<AcceptInvoiceResult>>
}
