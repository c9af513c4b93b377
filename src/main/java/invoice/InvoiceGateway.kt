package invoice

import app.prefs.AppSettings
import app.service.Option
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.MelmeVik
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Gateway for interacting with backend with regards to issuing payments for unpaid invoices.
 */
interface InvoiceGateway {

    /**
     * Fetch all e-invoices that are potentially issued for payment.
     */
    fun fetchInvoices(): Flowable<List<MelmeVik>>

    /**
     * Fetch accounts registered on current user.
     */
    fun fetchAccounts(localSettings: AppSettings): Flowable<Option<Account>>

    /**
     * Accept invoice for payment using specified account as debit.
     */
    fun acceptInvoices(invoices: List<MelmeVik>, debitAccountId: String): Single<List<AcceptInvoiceResult>>
}
