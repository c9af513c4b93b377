/*
 * Shows one customer loan's details as a sectioned list. After authorization it loads the loans
 * cache under a tagged loading dialog. On success it finds the loan whose number came in the
 * activity intent and builds two sections: the loan's key-value details and its interest rate
 * changes. The list view is cached in onActivityCreated, so that must have run before a result
 * arrives, and the loan field is set before the adapter reads it.
 */
package se.velvivio.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.common.LoadingDialogs;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.provider.ProviderHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.CustomerLoan;
import se.velvivio.api.domain.responses.LoansResponse;
import se.velvivio.ui.util.UiHelper;
import se.velvivio.ui.widget.SectionedListAdapter;

public class CustomerLoanDetailsFragment extends BaseFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private ListView listView;
    private CustomerLoan loan;

    /**
     * Each detail map gives one single-column row from its "Key" and "Value" entries, with the
     * value passed through UiHelper.normalizeSpaces. Rows carry no id, and an empty detail list
     * gives an empty section.
     */
    private List<SectionedListAdapter.ListItem> buildLoanDetailRows() {
        final List<SectionedListAdapter.ListItem> loanDetailRows = new ArrayList<>();

        for (HashMap<String, String> map : loan.getLoanDetails()) {
            String value = map.get("Value");
            loanDetailRows.add(
                    new SectionedListAdapter.ListItem(null,
                            new Object[]{map.get("Key"), UiHelper.normalizeSpaces(value)},
                            R.layout.loan_list_item,
                            new int[]{R.id.textView1, R.id.textView2},
                            1, false, false));
        }

        return loanDetailRows;
    }

    /**
     * Interest rate entries use the two-column layout and show their value unchanged, without
     * normalizing spaces.
     */
    private List<SectionedListAdapter.ListItem> buildInterestRateRows() {
        final List<SectionedListAdapter.ListItem> loanDetailRows = new ArrayList<>();

        for (HashMap<String, String> map : loan.getInterestRatesDetails()) {
            loanDetailRows.add(
                    new SectionedListAdapter.ListItem(null,
                            new Object[]{map.get("Key"), map.get("Value")},
                            R.layout.two_columns_list_item,
                            new int[]{R.id.textView1, R.id.textView2},
                            2, false, false));
        }

        return loanDetailRows;
    }


    /**
     * The details section has an empty title, and the interest section uses a fixed Swedish
     * heading instead of a string resource.
     */
    private List<SectionedListAdapter.SectionItem> buildSections() {
        final List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();

        sections.add(new SectionedListAdapter.SectionItem("", buildLoanDetailRows()));
        sections.add(new SectionedListAdapter.SectionItem("Ränteförändringar", buildInterestRateRows()));

        return sections;
    }

    /**
     * The tag lets the success and error handlers dismiss exactly this dialog.
     */
    private void showLoadingProgress(Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, "customer_loan_loading_tag", null);
    }

    /**
     * Logs the screen only once data has arrived, then picks the loan by the intent's "number"
     * extra and builds the adapter from it.
     */
    private void onLoanLoaded(LoansResponse response) throws Exception {
        LoadingDialogs.dismiss("customer_loan_loading_tag");
        analytics.logScreen(ScreenRoute.LOANS_CUSTOMER_LOAN);
        final Intent intent = getActivity().getIntent();
        final String number = intent.getStringExtra("number");
        loan = getSession().getLoansCache().findLoan(response.getLoanList().getLoans(), number);
        listView.setAdapter(createAdapter());
    }

    private void onLoadError(Throwable e) throws Exception {
        LoadingDialogs.dismiss("customer_loan_loading_tag");
        handleError(e);
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // Loads the loans cache on the legacy provider and delivers the result or error on the
        // main thread.
        disposables.add(getSession().getLoansCache().load()
                .subscribeOn(ProviderHolder.getLegacyProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoadingProgress(subscription))
                .subscribe(response -> onLoanLoaded(response), e -> onLoadError(e)));
    }

    public SectionedListAdapter createAdapter() {
        return new SectionedListAdapter(getActivity(), buildSections());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached here, once the view exists, for onLoanLoaded to fill.
        listView = getView().findViewById(R.id.listView);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_loan_details, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing ends a pending load, so onLoanLoaded does not run after destruction.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
