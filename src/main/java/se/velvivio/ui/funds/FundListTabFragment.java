/*
 * Shows one tab page of the fund list. It builds a sectioned list whose sort order and row layout
 * depend on the tabId argument: 0 development by category, 1 rating, 2 administration fee. Data
 * arrives two ways: its own funds subscription after authorization stores the response and sets up
 * the list, and setFunds from the parent replaces the fund list and rebuilds the adapter.
 * buildSections works from funds, falling back to the active buyable funds of the response when
 * none has been pushed. Tapping a row opens the details screen for that row.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.databinding.FundListContentBinding;
import app.common.LoadingDialogs;

import app.select.FundDataAdapter;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.widget.FundListAdapter;
import se.velvivio.ui.widget.SectionedListAdapter;
import se.velvivio.ui.widget.SectionedListAdapter.ListItem;
import se.velvivio.ui.widget.SectionedListAdapter.SectionItem;

public class FundListTabFragment extends BaseFragment {

    private ListView listView;
    private FundListContentBinding binding;
    /**
     * Read from the arguments in onCreateView and fixed for the life of the page.
     */
    private int tabId;
    /**
     * Null until pushed by setFunds or computed in buildSections; once set, later responses do not
     * replace it.
     */
    private List<Fund> funds;
    /**
     * Last response from the subscription, kept so setFunds can rebuild the adapter.
     */
    private FundsResponse response;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private List<SectionItem> getSections(FundsResponse fundsResponse) {
        return buildSections(fundsResponse);
    }

    private List<SectionedListAdapter.SectionItem> buildSections(FundsResponse fundsResponse) {
        List<SectionItem> sections = new ArrayList();
        FundListAdapter.SortOrder sortOrder ;
        // Any tabId other than 1 or 2 falls back to sorting by category.
        switch (tabId) {
            case 0:
            default:
                sortOrder = FundListAdapter.SortOrder.Category;
                break;
            case 1:
                sortOrder = FundListAdapter.SortOrder.Rating;
                break;
            case 2:
                sortOrder = FundListAdapter.SortOrder.AministrationFee;
                break;
        }
        // Any exception here is dropped, leaving funds null.
        if (funds == null) {
            try {
                funds = getSession().getFundsStore().getActiveBuyableFunds(fundsResponse.getFunds());
            } catch (Exception e) {
            }
        }
        FundDataAdapter sortedFunds = FundListAdapter.createSorted(getActivity(), funds, sortOrder);
        binding.fundsInList.setText(R.string.fund_risk_varning);
        // category tracks the title of the current section and starts as the empty string.
        String category = "";
        List<ListItem> items = new ArrayList();
        // The fee tab gets a single untitled section holding every row. The section check below
        // never opens another one for tabId 2.
        if (tabId == 2) {
            sections.add(new SectionItem(category, items));
        }
        // Landscape shows three development columns instead of one
        boolean landscape = getActivity().getResources().getConfiguration().orientation == 2;
        int i = 0;
        while (i < sortedFunds.getCount()) {
            Fund fund = (Fund) sortedFunds.getItem(i);
            // A new section opens whenever a non-null category differs from the previous one. For
            // example, category order A, A, B gives sections A (2 rows) and B (1 row). On the
            // rating tab, an order of A, B, A gives three sections. A fund with no category stays
            // in the current section.
            if (!(tabId == 2 || fund == null || fund.getCategory() == null || fund.getCategory().equals(category))) {
                category = fund.getCategory();
                items = new ArrayList();
                sections.add(new SectionItem(category, items));
            }
            String id;
            int[] viewIds;
            Object[] values;

            switch (tabId) {
                case 0:
                    if (!landscape) {
                        values = new Object[4];
                        values[0] = fund.getName();
                        values[1] = fund.getNetAssetValue();
                        values[2] = fund.getNetAssetValueDate();
                        // A missing three-month figure is shown as "- %".
                        values[3] = fund.getFundDevelopment().getThreeMonths() == null ? "- %" : fund.getFundDevelopment().getThreeMonthsPercent();
                        viewIds = new int[]{R.id.fund_name, R.id.net_asset_value, R.id.net_asset_value_date, R.id.development};
                        items.add(new ListItem(fund.getId(), values, R.layout.fund_development_list_item, viewIds, 1, true, false));
                        break;
                    } else {
                        // Landscape uses the same row layout with six values, adding this year and
                        // three years to the three-month figure.
                        values = new Object[6];
                        values[0] = fund.getName();
                        values[1] = fund.getNetAssetValue();
                        values[2] = fund.getNetAssetValueDate();
                        values[3] = fund.getFundDevelopment().getThreeMonths() == null ? "- %" : fund.getFundDevelopment().getThreeMonthsPercent();
                        values[4] = fund.getFundDevelopment().getThisYear() == null ? "- %" : fund.getFundDevelopment().getThisYearPercent();
                        values[5] = fund.getFundDevelopment().getThreeYears() == null ? "- %" : fund.getFundDevelopment().getThreeYearPercent();
                        viewIds = new int[]{R.id.fund_name, R.id.net_asset_value, R.id.net_asset_value_date, R.id.development_three_months, R.id.development_this_year, R.id.development_three_years};
                        items.add(new ListItem(fund.getId(), values, R.layout.fund_development_list_item, viewIds, 1, true, false));
                        break;
                    }
                case 1:
                    id = fund.getId();
                    values = new Object[]{fund.getName(), fund.getRisk()};
                    int[] ratingViewIds = new int[]{R.id.fund_name, R.id.risk};
                    // A rating of zero or below is flagged as absent; the same rule applies to the
                    // sustainability rating.
                    boolean hasRating = fund.getRating() > 0;
                    int rating = fund.getRating();
                    boolean hasSustainabilityRating = fund.getSustainabilityRating() > 0;
                    int sustainabilityRating = fund.getSustainabilityRating();
                    items.add(new ListItem(id, values, R.layout.fund_rating_list_item, ratingViewIds, 1, true, 0, false, hasRating, rating, hasSustainabilityRating, sustainabilityRating));
                    break;
                case 2:
                    id = fund.getId();
                    values = new Object[]{fund.getName(), fund.getNetAssetValue(), fund.getFundFees().getAdministrationFeePercent()};
                    int[] feeViewIds = new int[]{R.id.fund_name, R.id.net_asset_value, R.id.administration_fee};
                    items.add(new ListItem(id, values, R.layout.fund_fees_list_item, feeViewIds, 1, true, false));
                    break;
            }
            i++;
        }
        // With no funds, a section is ensured and a type 6 placeholder row titled with the last
        // category is added. Otherwise the long disclaimer row is appended to the end of the last
        // section's items.
        if (sortedFunds.getCount() == 0) {
            if (sections.isEmpty()) {
                sections.add(new SectionItem(category, items));
            }
            items.add(new ListItem(category, category, 6, false));
        } else {
            items.add(new ListItem("", new Object[0], R.layout.fund_disclaimer_long, new int[0], 6, false, false));
        }
        return sections;
    }

    private void setupListView(FundsResponse fundsResponse) {
        listView = getView().findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked row's value is cast to String and sent as the fundId extra.
                String fundId = (String) ((ListItem) adapterView.getItemAtPosition(position)).getValue();
                Intent intent = new Intent(FundListTabFragment.this.getActivity(), FundDetailsActivity.class);
                intent.putExtra("fundId", fundId);
                // The hosting activity's extras are copied along so the details screen receives
                // the same context as this list.
                if (FundListTabFragment.this.getActivity().getIntent().getExtras() != null) {
                    intent.putExtras(FundListTabFragment.this.getActivity().getIntent().getExtras());
                }
                // Started from the activity with request code 10, so the result goes to the
                // activity, not to this fragment.
                FundListTabFragment.this.getActivity().startActivityForResult(intent, 10);
            }
        });
        listView.setAdapter(createAdapter(fundsResponse));
    }

    private void showLoading(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_loading_funds, null, null);
    }

    private void onFundsLoaded(FundsResponse fundsResponse) throws Exception {
        LoadingDialogs.dismiss(null);
        // Saved before the list is built so that a later setFunds can rebuild from it.
        response = fundsResponse;
        setupListView(fundsResponse);
    }

    private void onLoadFailed(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    public static FundListTabFragment newInstance(int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        FundListTabFragment fundListTabFragment = new FundListTabFragment();
        fundListTabFragment.setArguments(bundle);
        // Retained across configuration changes, so funds, response and tabId keep their values
        // when the page is recreated.
        fundListTabFragment.setRetainInstance(true);
        return fundListTabFragment;
    }

    public void onAuthorize() {
        checkSession();
    }

    public void onAuthorized() {
        disposables.add(getSession().getFundsStore().observeFunds().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(subscription -> this.showLoading(subscription))
            .subscribe(fundsResponse -> this.onFundsLoaded(fundsResponse), error -> this.onLoadFailed(error)));
    }

    public void setFunds(List<Fund> fundList) {
        // Ignored while the fragment is not attached. If the list view has not been set up yet,
        // the list is only stored and used at the next build.
        if (isAdded()) {
            funds = fundList;
            if (listView != null) {
                // buildSections only reads response when funds is null, so a still-null response
                // is not used here unless the pushed list was null.
                listView.setAdapter(createAdapter(response));
            }
        }
    }

    public SectionedListAdapter createAdapter(FundsResponse fundsResponse) {
        return new SectionedListAdapter(getActivity(), getSections(fundsResponse), "");
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        tabId = getArguments().getInt("tabId");
        binding = FundListContentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
