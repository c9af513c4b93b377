/*
 * Lists the customer's fund depots after authorization and sends the user on to depot, buy and
 * sell screens. onAuthorized wires the buttons, starts a customer-info load that only reports a
 * needed KDK update, and zips the fund-management permission with a one-time depot load into a
 * DepotListResult. onDepotsLoaded records that permission and hands the list to handleDepotList,
 * which routes by count. One depot opens the overview directly and finishes this activity, several
 * fill the list and enable the options menu, and none shows the no-depots layout. The buy menu
 * item follows buyAllowed. The created menu is kept so that a result arriving later can reveal the
 * item.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.analytics.ErrorEvent;
import app.databinding.FundDepotsBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.common.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse;
import se.velvivio.ui.widget.SectionedListAdapter;

public class FundDepotListFragment extends BaseFragment {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Null until onCreateOptionsMenu runs, which needs setHasOptionsMenu(true) from the
     * several-depots branch.
     */
    private Menu optionsMenu;
    /**
     * Read by onCreateOptionsMenu to set the initial visibility of the buy item.
     */
    private boolean buyAllowed;
    private FundDepotsBinding binding;

    /**
     * Makes the list container visible, then fills the list.
     */
    private void showDepotList(final FundDepotList fundDepotList) {
        getView().findViewById(R.id.layout_depot_list)
                .setVisibility(View.VISIBLE);
        setupDepotListView(fundDepotList);
    }

    private void showNoDepots() {
        getView().findViewById(R.id.layout_no_depots)
                .setVisibility(View.VISIBLE);
    }

    private void setupDepotListView(final FundDepotList fundDepotList) {
        final ListView listView = getView().findViewById(R.id.listView);
        listView.setOnItemClickListener(this::onDepotClick);
        listView.setAdapter(createAdapter(fundDepotList));
    }

    private List<SectionedListAdapter.SectionItem> buildSections(final FundDepotList depots) {
        List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();
        sections.add(new SectionedListAdapter.SectionItem("", buildDepotItems(depots)));
        return sections;
    }

    /**
     * Each depot becomes one row with its name and total value; a spacer footer row then shows the
     * overall total from the list.
     */
    private List<SectionedListAdapter.ListItem> buildDepotItems(FundDepotList depots) {
        List<SectionedListAdapter.ListItem> items = new ArrayList<>();
        for (FundDepot depot : depots.getDepots()) {
            items.add(new SectionedListAdapter.ListItem(depot.getId(), //list item id
                    new Object[] { // fields value array
                            depot.getName(),
                            depot.getTotalValue() },
                    R.layout.account_list_item, // list item view layout
                    new int[] { R.id.title, R.id.amount }, // views mapped to the fields
                    1, true, 0, false));
        }

        //a list item to display the total
        items.add(new SectionedListAdapter.SpacerItem(new Object[] { // fields value array
                getString(R.string.funds_total_value), depots.getTotalValue() },
                R.layout.account_footer_list_item, // list item view layout
                new int[] { R.id.textView1, R.id.textView2 })); // views mapped to the fields

        return items;
    }

    private void openFundListActivity() {
        Intent fundListActivity = new Intent(getActivity(), FundListActivity.class);
        getActivity().startActivity(fundListActivity);
    }

    /**
     * Loads only the customer information for the KDK warning; the depots themselves come from the
     * zip in onAuthorized.
     */
    private void loadDepots() {
        disposables.add(
                getSession().getDelayedCustomerInfoCache().load()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onMustUpdateKdk, this::handleError));
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        binding = FundDepotsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    private ListAdapter createAdapter(final FundDepotList fundDepotList) {
        return new SectionedListAdapter(getActivity(), buildSections(fundDepotList));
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
     * The tapped row's value, the depot id given when its row was built, is sent as "id"; the
     * overview screen uses that extra to pick the depot.
     */
    private void onDepotClick(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id
    ) {
        // post values to next activity
        String selectedId = (String) ((SectionedListAdapter.ListItem) parent.getItemAtPosition(position)).getValue();
        Intent depotOverviewActivity = new Intent(getActivity(), FundDepotOverviewActivity.class);
        depotOverviewActivity.putExtra("id", selectedId);
        getActivity().startActivity(depotOverviewActivity);
    }

    /**
     * When no KDK update is needed, nothing happens and no message is shown.
     */
    private void onMustUpdateKdk(final DelayedCustomerInformationResponse response) throws Exception {
        if (response.isMustUpdateFundKdk()) {
            tracker.trackError(new ErrorEvent(getString(R.string.fund_customer_must_update_kdk), ""));
            showMessageText(getString(R.string.fund_customer_must_update_kdk));
        }
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_DEPOT_LIST);

        binding.depotList.setOnClickListener(this::onFundsClick);
        binding.noDepotsLayout.setOnClickListener(this::onFundsButtonClick);
        binding.fundDepotList.buyFundsButton.setOnClickListener(this::onFundListButtonClick);
        binding.fundDepotList.sellFundsButton.setOnClickListener(this::onSellButtonClick);

        loadDepots();

        // Single.zip emits once, after both the permission and the depot list have arrived, so
        // this screen does not update when depots change later.
        disposables.add(
                io.reactivex.Single.zip(
                        getSession().canManageFunds(),
                        getSession().getFundDepotStore().fundDepots(), this::createDepotListResult
                )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::onLoadingStarted)
                        .subscribe(this::onDepotsLoaded, this::onDepotsError));
    }

    private void onFundsButtonClick(final View view) {
        startFundListActivity();
    }

    private DepotListResult createDepotListResult(final boolean allowActions, final FundDepotList depotList) throws Exception {
        return new DepotListResult(allowActions, depotList);
    }

    private void onLoadingStarted(final io.reactivex.disposables.Disposable disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_loading_depots, null, null);
    }

    /**
     * buyAllowed is set before handleDepotList so that a menu created after
     * setHasOptionsMenu(true) gets the right visibility.
     */
    private void onDepotsLoaded(final DepotListResult depotListResult) throws Exception {
        LoadingDialogs.dismiss(null);
        buyAllowed = DepotListResult.getAllowActions(depotListResult);
        handleDepotList(DepotListResult.getAllowActions(depotListResult), DepotListResult.getDepotList(depotListResult));

        // A menu that already exists is updated here. This code only ever reveals the item and
        // never hides it again.
        if (optionsMenu != null) {
            if (DepotListResult.getAllowActions(depotListResult)) {
                optionsMenu.findItem(R.id.buy_fund).setVisible(true);
            }
        }
    }

    private void openSellActivity() {
        Intent sellFundActivity = new Intent(getActivity(), FundSellActivity.class);
        getActivity().startActivity(sellFundActivity);
    }

    private void startFundListActivity() {
        Intent fundListActivity = new Intent(getActivity(), FundListActivity.class);
        getActivity().startActivity(fundListActivity);
    }

    private void onSellButtonClick(final View view) {
        openSellActivity();
    }

    private void onFundListButtonClick(final View view) {
        openFundListActivity();
    }

    private void onFundsClick(final View view) {
        startFundListActivity();
    }

    /**
     * Applies the permission to the embedded buy and sell buttons, then routes by how many depots
     * there are.
     */
    private void handleDepotList(
            final boolean allowActions,
            final FundDepotList fundDepotList
    ) {

        if (!allowActions) {
            binding.fundDepotList.buyFundsButton.setVisibility(View.GONE);
        }

        if (!allowActions) {
            binding.fundDepotList.sellFundsButton.setVisibility(View.GONE);
        }

        // A null depot list counts as zero depots, which leads to the no-depots layout.
        final int depotCount = (fundDepotList != null) ? fundDepotList.getDepots().size() : 0;

        // No "id" extra is sent, so the overview falls back to the first depot. Finishing this
        // activity keeps it out of the back stack.
        if (depotCount == 1) {
            // Go directly to overview if user only has one depot
            Intent depotOverviewActivity = new Intent(getActivity(), FundDepotOverviewActivity.class);
            getActivity().startActivity(depotOverviewActivity);
            getActivity().finish();
        }
        else if (depotCount > 1) {
            // display depot list if user has more than one
            showDepotList(fundDepotList);
            setHasOptionsMenu(true);
        }
        else {
            // no fund depots available to display
            showNoDepots();
        }
    }

    /**
     * Dismisses the loading dialog and shows a fixed loading-error message instead of passing the
     * error to handleError.
     */
    private void onDepotsError(final Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        showMessageText(getString(R.string.funds_fund_depots_loading_error));
    }

    /**
     * Immutable holder for the zipped permission and depot list.
     */
    private static class DepotListResult {

        private final boolean allowActions;
        private final FundDepotList depotList;

        DepotListResult(final boolean allowActions, final FundDepotList depotList) {
            this.allowActions = allowActions;
            this.depotList = depotList;
        }

        static boolean getAllowActions(final DepotListResult depotListResult) {
            return depotListResult.allowActions;
        }

        static FundDepotList getDepotList(final DepotListResult depotListResult) {
            return depotListResult.depotList;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // The buy item is shown only once trading is known to be allowed. The menu is kept so
        // onDepotsLoaded can show the item once trading is allowed.
        inflater.inflate(R.menu.buy_fund_menu, menu);
        menu.findItem(R.id.buy_fund).setVisible(buyAllowed);
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }
}
