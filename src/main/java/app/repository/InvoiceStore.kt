package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import t7.g_2
import t7.q_2
import v5.a_2
import v5.c0_2

class InvoiceStore(private val serviceFacade: BankRepository) {

    /**
     * Caches one invoice under the single key from a_2.a().
     */
    private val store = c0_2.a<ICAInvoiceResponse>()
            .a { fetchInvoice(it) }
            .b()

    fun observeInvoice(): g_2<ICAInvoiceResponse> = store.b(a_2.a()).i0(t7.a_2.LATEST)

    fun clearInvoice() {
        store.clear()
    }

    /**
     * The key is not used. The cast fails with ClassCastException on any other response type.
     */
    private fun fetchInvoice(barCode: a_2): q_2<ICAInvoiceResponse> = serviceFacade.getApi().getIcaInvoice()
            .w { serviceFacade.handleResponse(it) as ICAInvoiceResponse }
}
