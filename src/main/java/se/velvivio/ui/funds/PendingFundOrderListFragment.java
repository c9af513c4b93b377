/*
 * Lists the pending fund orders of one depot in a single section titled with the depot's name and
 * number. onAuthorized zips the depot list with the depot's pending orders. onDataLoaded first
 * resolves the depot and wires the list, and only then builds the adapter, because the section
 * title reads the depot field. Orders are sorted newest first before they become list rows.
 * Tapping a row opens the details activity with the order id and depot id; an empty result shows a
 * message instead of the list.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.databinding.FundPendingOrdersBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.FundPendingOrder;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;
import se.velvivio.ui.widget.SectionedListAdapter;

public class PendingFundOrderListFragment extends BaseFragment {

    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private FundPendingOrdersBinding binding;
    private FundDepot depot;

    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FundPendingOrdersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // This screen reads its depot id from "fundDepotId", while onOrderClicked passes the depot
        // to the details screen under "depotId".
        final String fundDepotId = getActivity().getIntent().getStringExtra("fundDepotId");
        // zip pairs the n-th depot list with the n-th pending orders response, so each emission
        // needs both sources to emit; extra values from one source wait for the other. The depot
        // id is captured by the lambda and handed on to onDataLoaded.
        subscriptions.add(io.reactivex.Flowable.zip(
                getSession()
                        .getFundDepotStore()
                        .fundDepotsStream(),
                getSession()
                        .getPendingFundOrdersCache()
                        .load(fundDepotId),
                DepotLoadResult::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingDialog)
                .subscribe(x -> this.onDataLoaded(fundDepotId, x), this::onLoadError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the load keeps a late result from reaching destroyed views.
        subscriptions.clear();
    }

    private void onDataLoaded(String fundDepotId, DepotLoadResult loadResult) throws Exception {
        LoadingDialogs.dismiss(null);
        // bindDepot must run first: it sets depot, which buildSections reads for the section title
        // and onOrderClicked reads for the depot extra.
        bindDepot(DepotLoadResult.getDepotList(loadResult), fundDepotId);
        showOrders(DepotLoadResult.getPendingOrdersResponse(loadResult).getPendingOrders());
    }

    private void onLoadError(Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    private void showLoadingDialog(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_loading_pending_orders, null, null);
    }

    /**
     * Turns orders into list rows, first sorting the passed list in place. Each row gets four
     * values in the same order as the fields ids: fund name, order date, order type text and a
     * formatted value.
     */
    private List<SectionedListAdapter.ListItem> buildOrderItems(List<FundPendingOrder> orders) {
        final List<SectionedListAdapter.ListItem> result = new ArrayList<>();

        final int fields[] = new int[]{
                R.id.fund_name,
                R.id.order_date,
                R.id.order_type,
                R.id.value
        };

        Collections.sort(orders, new OrderComparator());
        // position is the index in the sorted list. With three orders, positions 0 and 1 get
        // background type 1 and position 2 gets 6; a single order gets 6.
        int position = 0;

        for (FundPendingOrder order : orders) {
            final Object[] values = new Object[4];

            values[0] = order.getFundName();
            values[1] = order.getOrderDate();
            values[2] = order.getOrderTypeAsText();

            // Buy shows the amount as currency, TradeBuy shows the percentage value, and other
            // types show the share count followed by " andelar".
            String formattedValue;
            if (order.getOrderType() == FundPendingOrder.FundOrderType.Buy) {
                formattedValue = CurrencyFormat.formatSwedishCurrency(order.getAmount());
            } else if(order.getOrderType() == FundPendingOrder.FundOrderType.TradeBuy){
                formattedValue = order.getPercentage().getPercentageValue();
            } else {
                formattedValue = order.getShares().concat(" andelar");
            }
            values[3] = formattedValue;

            // The last item in the section gets a different background type
            final int backgroundType = (position + 1 < orders.size()) ? 1 : 6;
            // The order id is passed to the row first; onOrderClicked later casts the row's
            // getValue() to String and sends it as the order id.
            result.add(new SectionedListAdapter.ListItem(order.getId(), values, R.layout.fund_pending_order_list_item, fields, backgroundType, true, 0, false));
            position++;
        }

        return result;
    }

    /**
     * Builds exactly one section from all orders. depot must already be set, because its name and
     * number form the title.
     */
    private List<SectionedListAdapter.SectionItem> buildSections(List<FundPendingOrder> orders) {
        final List<SectionedListAdapter.SectionItem> result = new ArrayList<>();
        result.add(new SectionedListAdapter.SectionItem(
                depot.getName() + " " + depot.getDepotNumber(),
                buildOrderItems(orders),
                R.layout.section_fund_list));

        return result;
    }

    private void showOrders(List<FundPendingOrder> orders) {
        // An empty list shows a message and leaves the list hidden, since bindDepot set it to
        // GONE.
        if (orders.size() > 0) {
            binding.fundOrdersList.setAdapter(createAdapter(orders));
            binding.fundOrdersList.setVisibility(View.VISIBLE);
            binding.pendingFundOrdersLayout.setVisibility(View.VISIBLE);
        } else {
            showMessageText(getString(R.string.funds_no_pending_fund_orders));
        }
    }

    private void bindDepot(FundDepotList depotList, String fundDepotId) {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_ORDERS_LIST);

        // The list stays hidden until showOrders has a non-empty list to show.
        binding.fundOrdersList.setVisibility(View.GONE);

        binding.showFundListButton.setOnClickListener(view -> onFundListClicked(view));
        binding.fundOrdersList.setOnItemClickListener((adapterView, view, i, l) -> onOrderClicked(adapterView, view, i, l));
        binding.fundOrdersList.setExpanded(true);

        // Resolved here so that buildSections and onOrderClicked find depot set after this call.
        depot = FundDepotUtil.getFundDepot(depotList, fundDepotId);
    }

    private void onFundListClicked(View v) {
        openFundList();
    }

    private void openFundList() {
        Intent intent = new Intent(getActivity(), FundListActivity.class);
        getActivity().startActivity(intent);
    }

    public ListAdapter createAdapter(List<FundPendingOrder> orders) {
        return new SectionedListAdapter(getActivity(), buildSections(orders));
    }

    private void onOrderClicked(AdapterView adapterView, View view, int i, long l) {
        // Casts the adapter item at the tapped position to a ListItem and its value to a String.
        // The extras "id" and "depotId" use the keys PendingFundOrderFragment reads from its
        // activity intent.
        SectionedListAdapter.ListItem item = (SectionedListAdapter.ListItem) adapterView.getItemAtPosition(i);
        String orderId = (String) item.getValue();

        Intent intent = new Intent(getActivity(), FundPendingOrderDetailsActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("depotId", depot.getId());
        getActivity().startActivity(intent);
    }

    /**
     * Returns null until the first load result has been bound.
     */
    public FundDepot getDepot() {
        return depot;
    }

    /**
     * Sorts the orders by date (latest first), and then by order type.
     */
    private static class OrderComparator implements Comparator<FundPendingOrder> {
        /**
         * Dates compare by their natural ordering and the result is negated, so a later date sorts
         * first. On equal dates the order types compare ascending without negation. Example:
         * orders dated D1 before D2 sort as D2, D1; two orders both on D1 sort by the natural
         * order of their types.
         */
        @Override
        public int compare(FundPendingOrder a, FundPendingOrder b) {
            int result = a.getOrderDate().compareTo(b.getOrderDate());
            if (result == 0) {
                result = a.getOrderType().compareTo(b.getOrderType());
                return result;
            }

            return -result;
        }
    }

    /**
     * Holder for one zip emission. Its constructor matches the two zipped sources in order, so
     * DepotLoadResult::new serves as the combiner.
     */
    private static class DepotLoadResult {

        private final FundDepotList depotList;
        private final PendingFundOrdersResponse pendingOrdersResponse;

        public DepotLoadResult(FundDepotList depotList, PendingFundOrdersResponse pendingOrdersResponse) {
            this.depotList = depotList;
            this.pendingOrdersResponse = pendingOrdersResponse;
        }

        static FundDepotList getDepotList(DepotLoadResult result) {
            return result.depotList;
        }

        static PendingFundOrdersResponse getPendingOrdersResponse(DepotLoadResult result) {
            return result.pendingOrdersResponse;
        }
    }
}
