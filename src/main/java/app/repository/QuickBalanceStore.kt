package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import t7.g_2
import t7.l_2
import t7.q_2
import v5.a_2
import v5.c0_2
import java.util.concurrent.TimeUnit

class QuickBalanceStore(private val serviceFacade: BankRepository) {

    private val store = c0_2.a<GetQuickBalanceResponse>()
            .a { fetchQuickBalance(it) }
            .b()

    /**
     * Set back to true 10 seconds after each block.
     */
    private var refreshAllowed = true

    fun getQuickBalance(sessionId: String): g_2<GetQuickBalanceResponse> {
         // The call on the stored entry before observing happens at most once per 10 seconds.
         // Calls inside that window observe the existing entry.
         if (refreshAllowed) {
            blockRefreshTemporarily()
            store.a(a_2("SessionId", sessionId))
        }

        return store.b(a_2("SessionId", sessionId)).i0(t7.a_2.LATEST)
    }

    fun evictQuickBalance(sessionId: String) {
        store.a(a_2("SessionId", sessionId))
    }

    // Clears the cached balance at most once every 10 seconds
    private fun blockRefreshTemporarily() {
        refreshAllowed = false
        // The timer's subscription is not kept, so it cannot be cancelled.
        l_2.g0(10, TimeUnit.SECONDS).W { refreshAllowed = true }
    }

    private fun fetchQuickBalance(barCode: a_2): q_2<GetQuickBalanceResponse> = serviceFacade.getApi().getQuickBalance(barCode.b())
            .D(r8.a_2.b())
            .w { serviceFacade.handleResponse(it) as GetQuickBalanceResponse }
}
