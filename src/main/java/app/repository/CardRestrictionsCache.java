/*
 * Caches card restrictions per card, keyed by the card id as text. getCurrent looks up or fetches
 * one card's entry. invalidate(cardId) clears only that card and leaves other cards' cached
 * restrictions in place.
 */
package app.repository;

import se.velvivio.api.domain.CardRestrictions;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.Single;

public class CardRestrictionsCache {
    private final Store<CardRestrictions, BarCode> cache;

    private final BankRepository api;

    public CardRestrictionsCache(BankRepository api) {
        this.api = api;

        cache = StoreBuilder.<CardRestrictions>barcode().fetcher(new Fetcher<CardRestrictions, BarCode>() {
            @Override
            public Single<CardRestrictions> fetch(BarCode key) {
                // parseInt throws NumberFormatException unless key.getKey() is decimal int text. Keys
                // in this class are built from cardId.toString().
                return api.serviceFacade()
                        .getCardRestrictions(Integer.parseInt(key.getKey()))
                        .map(api::handleResponse);
            }
        }).open();
    }

    public Single<CardRestrictions> getCurrent(Integer cardId) {
        // A null cardId throws NullPointerException here. Card 42 is stored under type "CardId"
        // with key "42", which the loader parses back to 42.
        return cache.get(new BarCode("CardId", cardId.toString()));
    }

    public void invalidate(Integer cardId) {
        // Builds the key exactly as getCurrent does, because BarCode matches on both type and key;
        // it removes just the entry getCurrent filled.
        cache.clear(new BarCode("CardId", cardId.toString()));
    }

}
