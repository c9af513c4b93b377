package app.repository;

import se.velvivio.api.domain.PersonalTelmeNoList;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class PersonalSecurityDevicesCache {
    private final b0_2<PersonalTelmeNoList, a_2> cache;

    private final BankRepository api;

    public PersonalSecurityDevicesCache(BankRepository api) {
        this.api = api;

        // Single-entry cache: the loader never reads its key, and load and clearCache act on the
        // one a_2.a() entry.
        cache = c0_2.a().a(new c_2<PersonalTelmeNoList, a_2>() {
            @Override
            public q_2<PersonalTelmeNoList> a(a_2 key) {
                return api.serviceFacade()
                        .personalSecurityDevices()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * LATEST keeps only the newest list when the subscriber cannot keep up.
     */
    public Flowable<PersonalTelmeNoList> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void clearCache() {
        cache.clear();
    }

}
