package app.repository;

import se.velvivio.api.domain.responses.ArchivedMelmeVikResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.q_2;

public class ArchivedMelmeVikCache {
    private final b0_2<ArchivedMelmeVikResponse, a_2> cache;

    private final BankRepository api;

    public ArchivedMelmeVikCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader ignores its key, and getCurrent always asks for the fixed
        // a_2.a() key.
        this.cache = c0_2.a().a(new c_2<ArchivedMelmeVikResponse, a_2>() {
            @Override
            public q_2<ArchivedMelmeVikResponse> a(a_2 key) {
                return api.serviceFacade()
                        .archivedMelmeVik()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * Uses the same fixed key as every other call in this class, so it always addresses the one
     * entry.
     */
    public q_2<ArchivedMelmeVikResponse> getCurrent() {
        return cache.get(a_2.a());
    }

    public void clearCache() {
        cache.clear();
    }

}
