/*
 * Serves the recipient list from a Store cache filled by the API service, unwrapping
 * RecipientsResponse to its list. The access callback is checked on every read. Without access,
 * both reads return an empty list and no fetch happens.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.responses.RecipientsResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class RecipientStore(
    private val serviceFacade: BankRepository,
    private val hasAccessToRecipientService: () -> Boolean,
) {
    private val store =
        StoreBuilder.barcode<RecipientsResponse>()
            .fetcher { _ ->
                serviceFacade.apiService
                    .getRecipients()
                    .map { serviceFacade.handleResponse(it) as RecipientsResponse }
            }.open()

    /**
     * Returns the first recipient whose id matches, or null when none does.
     */
    fun findRecipient(
        recipients: List<Recipient>,
        id: String,
    ): Recipient? = recipients.find { it.id == id }

    fun recipientsOnce(): Single<List<Recipient>> {
        return if (hasAccessToRecipientService()) {
            store.get(BarCode.empty()).map { response ->
                response.recipients
            }
        } else {
            Single.just(emptyList())
        }
    }

    fun recipientsStream(): Flowable<List<Recipient>> {
        return if (hasAccessToRecipientService()) {
            // Re-emits the mapped list whenever the store refreshes, keeping only the latest for
            // slow subscribers.
            store.getRefreshing(BarCode.empty()).map { response ->
                response.recipients
            }.toFlowable(BackpressureStrategy.LATEST)
        } else {
            Flowable.just(emptyList())
        }
    }

    fun invalidate() {
        // Empties the cache so the next read fetches again.
        store.clear()
    }
}
