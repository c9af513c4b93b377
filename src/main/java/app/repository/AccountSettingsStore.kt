/*
 * Caches quick account settings per session id in a Store keyed by BarCode, fetching through the
 * bank API when an entry is missing. getAccountSettings reads the cache, the fetcher hands the key
 * to loadAccountSettings, and the wrapped response is turned into an Option; invalidate clears
 * every entry.
 */
package app.repository

import app.service.BankRepository
import app.service.Option
import app.service.fromNullable
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.api.domain.responses.ResponseWrapper
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class AccountSettingsStore(private val serviceFacade: BankRepository) {

    private val store = StoreBuilder.barcode<Option<QuickAccountSettings>>()
            .fetcher { fetchAccountSettings(it) }
            .open()

    fun getAccountSettings(sessionId: String): Single<Option<QuickAccountSettings>> =
            store.get(BarCode("String", sessionId))

    private fun fetchAccountSettings(barCode: BarCode): Single<Option<QuickAccountSettings>> =
            Single.just(barCode.getKey())
                    .flatMap { sessionId -> loadAccountSettings(barCode, sessionId) }

    private fun loadAccountSettings(barCode: BarCode, sessionId: String): Single<Option<QuickAccountSettings>> {
        // An empty session id yields Option.None with no API call, and that None is what the store
        // caches for the key.
        if (sessionId.isEmpty()) { return Single.just(Option.None) }
        return serviceFacade.getApi().getQuickAccountSettings(barCode.getKey())
                .map { it.toOption() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ResponseWrapper<*>.toOption() = (if (responseStatus.code == 1100) fromNullable(body) else fromNullable(serviceFacade.handleResponse(this))) as Option<QuickAccountSettings>

    fun invalidate() {
        store.clear()
    }
}
