package app.repository

import app.service.BankRepository
import app.service.Option
import service.fromNullable
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.api.domain.responses.ResponseWrapper
import t7.l_2
import t7.q_2
import v5.a_2
import v5.c0_2

class AccountSettingsStore(private val serviceFacade: BankRepository) {

    /**
     * Entries are keyed by session id.
     */
    private val store = c0_2.a<Option<QuickAccountSettings>>()
            .a { fetchAccountSettings(it) }
            .b()

    fun getAccountSettings(sessionId: String): q_2<Option<QuickAccountSettings>> =
            store.get(a_2("String", sessionId))

    /**
     * The session id is read back from the key, so the request always uses the key's value.
     */
    private fun fetchAccountSettings(barCode: a_2): q_2<Option<QuickAccountSettings>> =
            q_2.v(barCode.b())
                    .r { sessionId -> loadAccountSettings(barCode, sessionId) }

    private fun loadAccountSettings(barCode: a_2, sessionId: String): q_2<Option<QuickAccountSettings>> {
        if (sessionId.isEmpty()) { l_2.K(Option.None) }
        return serviceFacade.getApi().getQuickAccountSettings(barCode.b())
                .w { it.toOption() }
    }

    /**
     * Code 1100 wraps the body directly without calling handleResponse.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ResponseWrapper.toOption() = (if (responseStatus.code == 1100) fromNullable(body) else fromNullable(serviceFacade.handleResponse(this))) as Option<QuickAccountSettings>

    /**
     * Drops cached settings for every session.
     */
    fun clearAccountSettings() {
        store.clear()
    }
}
