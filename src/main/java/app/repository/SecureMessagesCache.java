package app.repository;

import se.velvivio.api.domain.SecureMessage;
import se.velvivio.api.domain.responses.SecureMessageResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class SecureMessagesCache {
    private final b0_2<SecureMessageResponse, a_2> cache;

    private final BankRepository api;

    public SecureMessagesCache(BankRepository api) {
        this.api = api;

        cache = c0_2.a().a(new c_2<SecureMessageResponse, a_2>() {
            @Override
            public q_2<SecureMessageResponse> a(a_2 key) {
                return api.serviceFacade()
                        .secureMessages()
                        .w(api::handleResponse);
            }
        }).b();

    }

    /**
     * Incoming messages are searched before outgoing ones, so an id present in both returns the
     * incoming message. Returns null if neither list has it.
     */
    public static SecureMessage findMessageById(SecureMessageResponse response, int messageId) {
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

    /**
     * Counts only incoming messages; outgoing ones are never checked. An empty incoming list gives
     * 0.
     */
    public int countUnread(SecureMessageResponse response) {
        int result = 0;
        for (SecureMessage m : response.getIncomingMessages()) {
            if (!m.isRead()) result++;
        }
        return result;
    }
    public Flowable<SecureMessageResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * Uses the same fixed key as load, so both address one entry.
     */
    public q_2<SecureMessageResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    public void clearCache() {
        cache.clear();
    }
}
