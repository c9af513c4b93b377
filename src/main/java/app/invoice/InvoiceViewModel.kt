/*
 * Exposes a MelmeVik list as read-only LiveData, which changes only through setInvoices.
 */
package app.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRequestViewModel
import app.common.ErrorNotifier
import se.velvivio.api.domain.MelmeVik

class InvoiceViewModel(feedbackHandler: ErrorNotifier) : BaseRequestViewModel(feedbackHandler) {

    val invoices: LiveData<List<MelmeVik>> = MutableLiveData<List<MelmeVik>>()

    /**
     * LiveData's setValue requires the main thread and delivers the new list to observers
     * immediately.
     */
    fun setInvoices(invoices: List<MelmeVik>) {
        (this.invoices as MutableLiveData<List<MelmeVik>>).setValue(invoices)
    }
}
