/*
 * Shows one fund depot once the session is authorized, combining three sources into a DepotResult:
 * the fund-management permission, the live depot-list stream and the delayed customer information.
 * Each combined result arrives on the main thread in onDepotLoaded, which records the permission
 * for the options menu and calls showDepot. showDepot picks the depot, binds its amounts and
 * holdings, starts the pending-orders count and hides actions when the depot is locked, needs a
 * KDK update or has a minor owner. The depot field is set only by showDepot, and the click
 * handlers and list builders read it, so they work only after the first result. Every subscription
 * goes into one CompositeDisposable, which is cleared in onDestroy.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.analytics.ErrorEvent;
import app.databinding.FundDepotOverviewBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.FundHolding;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;
import se.velvivio.ui.widget.SectionedListAdapter;

public class FundDepotDetailsFragment extends BaseFragment {

    /**
     * Holds the combined depot subscription and each pending-orders load, so clearing it in
     * onDestroy stops all work started here.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Null until the first showDepot call; bindDepotValues, buildHoldingItems and every click
     * handler dereference it, so they rely on showDepot having run first.
     */
    private FundDepot depot;
    /**
     * False until the first result arrives, so no buy item is inflated before the permission is
     * known.
     */
    private boolean showBuyMenu;
    private FundDepotOverviewBinding binding;

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_DEPOT_DETAILS);

        // combineLatest emits only after all three sources have produced a value, and again
        // whenever any of them emits later, so a new depot list re-runs the whole showDepot path
        // with the latest permission and customer info.
        disposables.add(
                io.reactivex.Flowable.combineLatest(
                        getSession().canManageFunds().toFlowable(),
                        getSession().getFundDepotStore().fundDepotsStream(),
                        getSession().getDelayedCustomerInfoCache().load(),
                        this::createDepotResult
                )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .subscribe(this::onDepotLoaded, this::onLoadError));
    }

    /**
     * Combiner for combineLatest; the parameters arrive in the order the three sources are listed.
     */
    private DepotResult createDepotResult(
            final boolean allowActions,
            final FundDepotList depotList,
            final DelayedCustomerInformationResponse customerInfo
    ) throws Exception {
        return new DepotResult(allowActions, depotList, customerInfo);
    }

    /**
     * Runs on subscription; the dialog stays up until onDepotLoaded or onLoadError dismisses it.
     */
    private void showLoading(final org.reactivestreams.Subscription disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_loading_depots, null, null);
    }

    private void onLoadError(final Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    /**
     * Called for every combined emission, not just the first, so the screen is redrawn and the
     * menu rebuilt each time.
     */
    private void onDepotLoaded(final DepotResult depotResult) throws Exception {
        LoadingDialogs.dismiss(null);
        showBuyMenu = DepotResult.getAllowActions(depotResult);
        showDepot(DepotResult.getAllowActions(depotResult), DepotResult.getDepotList(depotResult),
                DepotResult.getCustomerInfo(depotResult));
        // Makes the activity call onCreateOptionsMenu again so the new showBuyMenu value takes
        // effect.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The buy item exists only when funds may be managed; onCreateOptionsMenu is reached only
        // after showDepot has enabled the menu for an unlocked depot.
        if (showBuyMenu) {
            inflater.inflate(R.menu.buy_fund_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        binding = FundDepotOverviewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Writes the depot name and number, then five amounts formatted as Swedish currency.
     */
    private void bindDepotValues() {
        binding.fundDepotName.setText(depot.getName());
        binding.fundDepotNumber.setText(depot.getDepotNumber());
        binding.depotValue.setText(CurrencyFormat.formatSwedishCurrency(depot.getTotalDepotValue()));
        binding.investedAmount.setText(CurrencyFormat.formatSwedishCurrency(depot.getInvestedAmount()));
        binding.fundDepotBalance.setText(CurrencyFormat.formatSwedishCurrency(depot.getBalance()));
        binding.fundDepotDisposable.setText(CurrencyFormat.formatSwedishCurrency(depot.getDisposable()));
        binding.totalValue.setText(CurrencyFormat.formatSwedishCurrency(depot.getTotalValue()));
    }

    private SectionedListAdapter createAdapter() {
        return new SectionedListAdapter(getActivity(), buildSections());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.buy_fund) {
            openFundListActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only for a depot with at least one holding; row taps go to onHoldingClick.
     */
    private void setupHoldingsList() {
        binding.fundList.setExpanded(true);
        binding.fundList.setAdapter(createAdapter());
        binding.fundList
                .setOnItemClickListener((parent, view, position, id) -> onHoldingClick(parent, view, position, id));
    }

    /**
     * A single section headed by the "my funds" string, with the holding rows and the footer row
     * beneath it.
     */
    private List<SectionedListAdapter.SectionItem> buildSections() {
        List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();
        sections.add(new SectionedListAdapter.SectionItem(getString(R.string.funds_my_funds), buildHoldingItems(), R.layout.section_fund_list));
        return sections;
    }

    /**
     * Builds one row per holding and then a total footer, using the depot set by showDepot.
     */
    private List<SectionedListAdapter.ListItem> buildHoldingItems() {
        List<SectionedListAdapter.ListItem> items = new ArrayList<>();
        for (FundHolding fund : depot.getFundHoldings()) {
            // The values and view-id arrays are matched by position. Landscape shows six columns
            // (name through rate), portrait only the first four, so the two arrays must change
            // together.
            if (getActivity().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                items.add(new SectionedListAdapter.ListItem(fund.getId(),
                        new Object[] {
                                fund.getName(),
                                fund.getMarketValue(),
                                fund.getInvestedAmount(),
                                fund.getReturnPercentage(),
                                fund.getReturnAmount(),
                                fund.getRate() },
                        R.layout.fund_details_list_item,
                        new int[] { R.id.fund_name, R.id.fund_market_value, R.id.invested_amount, R.id.return_percentage, R.id.return_amount, R.id.net_asset_value },
                        1, true, false));
            }
            else {
                items.add(new SectionedListAdapter.ListItem(fund.getId(),
                        new Object[] { fund.getName(), fund.getMarketValue(), fund.getInvestedAmount(), fund.getReturnPercentage() },
                        R.layout.fund_details_list_item,
                        new int[] { R.id.fund_name, R.id.fund_market_value, R.id.invested_amount, R.id.return_percentage },
                        1, true, false));
            }
        }

        // Footer row with id 0 and view type 6, separate from the holdings' type 1, showing the
        // depot's total value in the footer layout.
        items.add(new SectionedListAdapter.ListItem(0,
                new Object[] { // fields value array
                        getString(R.string.funds_total_fund_value), depot.getTotalDepotValue() },
                R.layout.fund_list_footer, // list item view layout
                new int[] { R.id.textView1, R.id.textView2 }, // views mapped to the fields
                6, // view type for footer
                false, false));

        return items;
    }

    private void onHoldingClick(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id
    ) {
        // Reads the tapped row's value as a String and passes it on as "id", with the current
        // depot's id as "depotId".
        String selectedId = (String) ((SectionedListAdapter.ListItem) parent.getItemAtPosition(position)).getValue();
        Intent holdingDetailsActivity = new Intent(getActivity(), FundHoldingDetailsActivity.class);
        holdingDetailsActivity.putExtra("id", selectedId);
        holdingDetailsActivity.putExtra("depotId", depot.getId());
        getActivity().startActivity(holdingDetailsActivity);
    }

    /**
     * The sell, buy, pending-orders and monthly-saving screens each receive the current depot's id
     * under the "fundDepotId" extra.
     */
    private void openSellActivity() {
        Intent sellFundActivity = new Intent(getActivity(), FundSellActivity.class);
        sellFundActivity.putExtra("fundDepotId", depot.getId());
        getActivity().startActivity(sellFundActivity);
    }

    private void openFundListActivity() {
        Intent fundListActivity = new Intent(getActivity(), FundListActivity.class);
        fundListActivity.putExtra("fundDepotId", depot.getId());
        getActivity().startActivity(fundListActivity);
    }

    private void openPendingOrdersActivity() {
        Intent fundPendingOrdersActivity = new Intent(getActivity(), FundPendingOrdersActivity.class);
        fundPendingOrdersActivity.putExtra("fundDepotId", depot.getId());
        getActivity().startActivity(fundPendingOrdersActivity);
    }

    private void openMonthlySavingDetailsActivity() {
        Intent monthlySavingDetailsActivity = new Intent(getActivity(), MonthlySavingDetailsActivity.class);
        monthlySavingDetailsActivity.putExtra("fundDepotId", depot.getId());
        getActivity().startActivity(monthlySavingDetailsActivity);
    }

    private void openMonthlySavingActivity() {
        Intent monthlySavingActivity = new Intent(getActivity(), MonthlySavingActivity.class);
        monthlySavingActivity.putExtra("fundDepotId", depot.getId());
        getActivity().startActivity(monthlySavingActivity);
    }

    private void onPendingOrdersClick(final View view) {
        openPendingOrdersActivity();
    }

    private void onFundListClick(final View view) {
        openFundListActivity();
    }

    private void onSellClick(final View view) {
        openSellActivity();
    }

    /**
     * No monthly saving yet opens the screen that creates one; an existing one opens its details
     * screen.
     */
    private void onSavingsClick(final View view) {
        if (depot.getMonthlySavings() == null) {
            openMonthlySavingActivity();
        }
        else {
            openMonthlySavingDetailsActivity();
        }
    }

    private void onFundListButtonClick(final View view) {
        openFundListActivity();
    }

    /**
     * Swaps the count indicator for a spinner until the count arrives. Because showDepot calls
     * this on every emission, each emission adds a further subscription to disposables.
     */
    private void loadPendingOrders() {
        binding.pendingFundOrdersIndicator.setVisibility(View.GONE);
        binding.pendingFundOrdersProgressBar.setVisibility(View.VISIBLE);

        disposables.add(
                getSession().getPendingFundOrdersCache().load(depot.getId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onPendingOrdersLoaded, this::onPendingOrdersError));
    }

    /**
     * Hides the spinner, leaves the indicator hidden and passes the error to the shared handler.
     */
    private void onPendingOrdersError(final Throwable throwable) throws Exception {
        binding.pendingFundOrdersProgressBar.setVisibility(View.GONE);
        handleError(throwable);
    }

    private void onPendingOrdersLoaded(final PendingFundOrdersResponse response) throws Exception {
        // Skips view updates if the fragment is no longer attached when the response arrives.
        if (isAdded()) {
            // The indicator shows the number of pending orders; three orders display "3".
            String countString = String.valueOf(response.getPendingOrders().size());
            binding.pendingFundOrdersProgressBar.setVisibility(View.GONE);
            binding.pendingFundOrdersIndicator.setVisibility(View.VISIBLE);
            binding.pendingFundOrdersIndicator.setText(countString);
        }
    }

    private void showDepot(
            boolean allowActions,
            FundDepotList depotList,
            DelayedCustomerInformationResponse customerInfo
    ) {

        // The depot list screen passes the chosen depot's id as "id"; when this lookup yields
        // null, for example when that screen skips the list for a single depot and sends no id,
        // the first depot is used.
        depot = FundDepotUtil.getFundDepot(depotList, getActivity().getIntent().getStringExtra("id"));

        if (depot == null) {
            // Select first one if we didn't navigate from the deposit list activity
            depot = depotList.getDepots().get(0);
        }

        // Started after the depot is chosen, because the request is made with that depot's id.
        loadPendingOrders();

        // Set event listeners
        binding.buyFundsButton.setOnClickListener(this::onFundListClick);
        binding.sellFundsButton.setOnClickListener(this::onSellClick);
        binding.showFundList.setOnClickListener(this::onFundListButtonClick);
        binding.pendingFundOrdersView.setOnClickListener(this::onPendingOrdersClick);
        binding.monthlySavingsView.setOnClickListener(this::onSavingsClick);

        // Without permission to manage funds, the buy and sell buttons are hidden.
        if (!allowActions) {
            binding.buyFundsButton.setVisibility(View.GONE);
            binding.sellFundsButton.setVisibility(View.GONE);
        }

        // Hide monthly saving view if it can't be used and doesn't contain active monthly savings
        if (!allowActions && depot.getMonthlySavings() == null) {
            binding.monthlySavingsView.setVisibility(View.GONE);
        }

        // Bound before the holdings list, which also reads the depot's totals.
        bindDepotValues();

        // An empty holdings list leaves the list view without an adapter, so it has no footer row
        // either.
        if (depot.getFundHoldings().size() > 0) {
            setupHoldingsList();
        }

        // At most one of the three blocking messages is shown, in this order: locked, KDK update,
        // minor owner. For example, a locked depot of a minor shows only the locked message.
        boolean disableFunctionality = false;

        // Only the locked case also hides buy and sell here; the other two cases leave those
        // buttons as the permission check set them.
        if (depot.isLocked()) {
            tracker.trackError(new ErrorEvent(getString(R.string.funds_depot_locked), ""));

            showMessageText(getString(R.string.funds_depot_locked));
            binding.buyFundsButton.setVisibility(View.GONE);
            binding.sellFundsButton.setVisibility(View.GONE);
            disableFunctionality = true;
        }
        else if (customerInfo.isMustUpdateFundKdk()) {
            tracker.trackError(new ErrorEvent(getString(R.string.fund_customer_must_update_kdk), ""));
            showMessageText(getString(R.string.fund_customer_must_update_kdk));
            disableFunctionality = true;
        }
        else if (depot.isOwnerIsMinor()) {
            tracker.trackError(new ErrorEvent(getString(R.string.funds_depot_owner_is_minor), ""));
            showMessageText(getString(R.string.funds_depot_owner_is_minor));
            disableFunctionality = true;
        }

        // If customer is disabled and hasn't previously saved monthly saving we hide that button
        if (depot.getMonthlySavings() == null && disableFunctionality) {
            binding.monthlySavingsView.setVisibility(View.GONE);
        }

        // modify monthly saving status text
        binding.monthlySavingsStatusText.setText(getString(
                (depot.getMonthlySavings() == null) ? R.string.funds_monthly_savings_start
                        : R.string.funds_monthly_savings_edit));

        // if depot is locked the options menu is not shown
        setHasOptionsMenu(!depot.isLocked());
    }

    /**
     * Immutable holder for one combineLatest emission, read through static getters in
     * onDepotLoaded.
     */
    private static class DepotResult {

        private final boolean allowActions;
        private final FundDepotList depotList;
        private final DelayedCustomerInformationResponse customerInfo;

        DepotResult(
                final boolean allowActions,
                final FundDepotList depotList,
                final DelayedCustomerInformationResponse customerInfo
        ) {
            this.allowActions = allowActions;
            this.depotList = depotList;
            this.customerInfo = customerInfo;
        }

        static boolean getAllowActions(final DepotResult depotResult) {
            return depotResult.allowActions;
        }

        static DelayedCustomerInformationResponse getCustomerInfo(final DepotResult depotResult) {
            return depotResult.customerInfo;
        }

        static FundDepotList getDepotList(final DepotResult depotResult) {
            return depotResult.depotList;
        }
    }
}
