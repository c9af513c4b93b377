package app.repository;

import se.velvivio.api.domain.responses.MelmeVikRecipientsResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class MelmeVikRecipientsCache {
    private final b0_2<MelmeVikRecipientsResponse, a_2> cache;

    private final BankRepository api;

    public MelmeVikRecipientsCache(BankRepository api) {
        this.api = api;

        // The loader ignores its key. load uses only the fixed a_2.a() key, so each load uses one
        // shared entry.
        this.cache = c0_2.a().a(new c_2<MelmeVikRecipientsResponse, a_2>() {
            @Override
            public q_2<MelmeVikRecipientsResponse> a(a_2 key) {
                return api.serviceFacade()
                        .melmeVikRecipients()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST drops older responses when the subscriber lags and keeps only the newest.
     */
    public Flowable<MelmeVikRecipientsResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }

}
