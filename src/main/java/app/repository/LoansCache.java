package app.repository;

import java.util.List;

import se.velvivio.api.domain.CustomerLoan;
import se.velvivio.api.domain.Mortgage;
import se.velvivio.api.domain.responses.LoansResponse;

import app.cache.c_2;

import v5.a_2;
import v5.b0_2;
import v5.c0_2;

import app.service.BankRepository;

import t7.BackpressureStrategy;
import t7.Flowable;
import t7.q_2;

public class LoansCache {
    private final b0_2<LoansResponse, a_2> cache;

    private final BankRepository api;

    public LoansCache(BankRepository api) {
        this.api = api;

        cache = c0_2.a().a(new c_2<LoansResponse, a_2>() {
            @Override
            public q_2<LoansResponse> a(a_2 key) {
                return api.serviceFacade()
                        .loans()
                        .w(api::handleResponse);
            }
        }).b();
    }

    /**
     * Matches on loan number, despite the parameter name accountNumber. The first match wins, and
     * null is returned if none match.
     */
    public CustomerLoan findLoan(List<CustomerLoan> loans, String accountNumber) {
        for (CustomerLoan customerLoan : loans) {
            if (customerLoan.getLoanNumber().equals(accountNumber)) {
                return customerLoan;
            }
        }

        return null;
    }

    /**
     * Searches mortgages by mortgage number and returns the first match, or null. An element with
     * a null number throws NullPointerException before any later elements are checked.
     */
    public Mortgage findMortgage(List<Mortgage> mortgages, String accountNumber) {
        for (Mortgage mortgage : mortgages) {
            if (mortgage.getMortgageNumber().equals(accountNumber)) {
                return mortgage;
            }
        }

        return null;
    }

    public Flowable<LoansResponse> load() {
        return cache.b(a_2.a())
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
