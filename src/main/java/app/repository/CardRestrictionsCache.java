package app.repository;

import se.velvivio.api.domain.CardRestrictions;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.q_2;

public class CardRestrictionsCache {
    private final b0_2<CardRestrictions, a_2> cache;

    private final BankRepository api;

    public CardRestrictionsCache(BankRepository api) {
        this.api = api;

        cache = c0_2.a().a(new c_2<CardRestrictions, a_2>() {
            @Override
            public q_2<CardRestrictions> a(a_2 key) {
                // parseInt throws NumberFormatException unless key.b() is decimal int text. Keys
                // in this class are built from cardId.toString().
                return api.serviceFacade()
                        .cardRestrictions(Integer.parseInt(key.b()))
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * A null cardId throws NullPointerException on toString before the cache is touched.
     */
    public q_2<CardRestrictions> getCurrent(Integer cardId) {
        return cache.get(new a_2("CardId", cardId.toString()));
    }

    public void clearCard(Integer cardId) {
        cache.a(new a_2("CardId", cardId.toString()));
    }

}
