/*
 * Caches the secure messages response under one key. load and getCurrent share the Store entry,
 * and invalidate clears it. findMessageById and countUnread read only the response passed to them
 * and never touch the Store.
 */
package app.repository;

import se.velvivio.api.domain.SecureMessage;
import se.velvivio.api.domain.responses.SecureMessageResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class SecureMessagesCache {
    private final Store<SecureMessageResponse, BarCode> cache;

    private final BankRepository api;

    public SecureMessagesCache(BankRepository api) {
        this.api = api;

        // The fetcher ignores its key, and every accessor uses BarCode.empty().
        cache = StoreBuilder.<SecureMessageResponse>barcode().fetcher(new Fetcher<SecureMessageResponse, BarCode>() {
            @Override
            public Single<SecureMessageResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getSecureMessages()
                        .map(api::handleResponse);
            }
        }).open();

    }

    public static SecureMessage findMessageById(SecureMessageResponse response, int messageId) {
        // Incoming messages are searched before outgoing ones, so if both lists hold the same id
        // the incoming message is returned. Null means there was no match in either list.
        for (SecureMessage m : response.getIncomingMessages()) {
            if (m.getId() == messageId)
                return m;
        }
        for (SecureMessage m : response.getOutgoingMessages()) {
            if (m.getId() == messageId)
                return m;
        }
        return null;
    }

    public int countUnread(SecureMessageResponse response) {
        int result = 0;
        // Only incoming messages are counted; outgoing ones are never checked. For example, three
        // incoming messages with one read gives 2.
        for (SecureMessage m : response.getIncomingMessages()) {
            if (!m.isRead()) result++;
        }
        return result;
    }
    public Flowable<SecureMessageResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }


    public Single<SecureMessageResponse> getCurrent() {
        return cache.get(BarCode.empty());
    }

    public void invalidate() {
        cache.clear();
    }
}
