/*
 * Caches the loans response under a single key and provides two lookups that search lists by
 * number. load streams the cached LoansResponse. findLoan and findMortgage never touch the Store;
 * they work only on the lists the caller passes.
 */
package app.repository;

import java.util.List;

import se.velvivio.api.domain.CustomerLoan;
import se.velvivio.api.domain.Mortgage;
import se.velvivio.api.domain.responses.LoansResponse;

import app.cache.Fetcher;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import app.service.BankRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class LoansCache {
    private final Store<LoansResponse, BarCode> cache;

    private final BankRepository api;

    public LoansCache(BankRepository api) {
        this.api = api;

        // The fetcher ignores its key, and load always uses BarCode.empty(), so the Store holds
        // one shared entry.
        cache = StoreBuilder.<LoansResponse>barcode().fetcher(new Fetcher<LoansResponse, BarCode>() {
            @Override
            public Single<LoansResponse> fetch(BarCode key) {
                return api.serviceFacade()
                        .getLoans()
                        .map(api::handleResponse);
            }
        }).open();
    }

    public CustomerLoan findLoan(List<CustomerLoan> loans, String accountNumber) {
        // Returns the first loan whose number equals accountNumber. It returns null when none
        // matches or the list is empty, and a loan with a null number throws NullPointerException.
        for (CustomerLoan customerLoan : loans) {
            if (customerLoan.getLoanNumber().equals(accountNumber)) {
                return customerLoan;
            }
        }

        return null;
    }

    public Mortgage findMortgage(List<Mortgage> mortgages, String accountNumber) {
        // Same linear search as findLoan, but on mortgage numbers: the first match wins, and null
        // means no match.
        for (Mortgage mortgage : mortgages) {
            if (mortgage.getMortgageNumber().equals(accountNumber)) {
                return mortgage;
            }
        }

        return null;
    }

    public Flowable<LoansResponse> load() {
        return cache.getRefreshing(BarCode.empty())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
