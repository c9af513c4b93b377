/*
 * Shows the details of one pending fund order and lets the user cancel it from an options-menu
 * delete action. onAuthorized combines the depot list, the fund list and the depot's pending
 * orders into a PendingOrderLoadResult. onDetailsLoaded passes that result to bindLoadedData,
 * which picks the order named by the activity's "id" extra. bindLoadedData also fills the
 * pendingOrder and depot fields that the delete flow later reads, and it is the only place that
 * enables the delete menu. Confirming the dialog calls deleteFundOrder; on success the depot store
 * is invalidated and the activity is closed.
 */
package se.velvivio.ui.funds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ErrorEvent;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.databinding.FundPendingOrderDetailsBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.service.AccessPolicyCache;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.FundPendingOrder;
import se.velvivio.api.domain.Policy;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;

public class PendingFundOrderFragment extends BaseFragment {

    /**
     * Holds both the load subscription and any delete subscription, so onDestroy can dispose all
     * of them in one call.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private FundPendingOrderDetailsBinding binding;
    private final AccessPolicyCache permissions = ServiceLocator.get(AccessPolicyCache.class);
    /**
     * Set by bindLoadedData from the loaded depot list; cancelPendingOrder reads its id, so it is
     * null until the first load result arrives.
     */
    private FundDepot depot;
    /**
     * Set by bindLoadedData on every load emission; showOrderDetails, isDeleteAllowed and
     * cancelPendingOrder all read it.
     */
    private FundPendingOrder pendingOrder;

    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    @Override
    public void onAuthorize() {
        // Loading does not start here; it begins in onAuthorized.
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // The depot id comes from the hosting activity's intent extra "depotId"; bindLoadedData
        // reads the same key again to resolve the depot.
        final String fundDepotId = getActivity().getIntent().getStringExtra("depotId");
        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any one of them emits, each time with the latest value of every source. So
        // onDetailsLoaded, and with it the screen tracking, menu setup and messages in
        // bindLoadedData, can run several times. Work runs on the io scheduler and results arrive
        // on the main thread because they touch views.
        subscriptions.add(io.reactivex.Flowable.combineLatest(
                getSession()
                        .getFundDepotStore()
                        .fundDepotsStream(),
                getSession()
                        .getFundsStore()
                        .observeFunds(),
                getSession()
                        .getPendingFundOrdersCache()
                        .load(fundDepotId),
                PendingOrderLoadResult::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingDialog)
                .subscribe(this::onDetailsLoaded, this::onLoadError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FundPendingOrderDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every subscription stops callbacks from touching views or the activity after
        // the fragment is gone; the container itself can still accept new ones.
        subscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete item is only shown once bindLoadedData has called setHasOptionsMenu with
        // true.
        inflater.inflate(R.menu.delete_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // Consumes the delete item by asking for confirmation first; other items fall through
            // to the base class.
            showDeleteConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10 && requestCode == Activity.RESULT_OK) {
            cancelPendingOrder();
        }
    }

    /**
     * Decides whether the delete menu is offered, possibly showing a message on the way. Without
     * the MANAGE_FUNDS policy it returns false silently. A non-cancelable order logs an error
     * event, shows a message and returns false. A TradeBuy order returns false silently. A
     * TradeSell order logs and shows its message but still returns true. Any other cancelable
     * order returns true. Because it runs from bindLoadedData, these messages appear when data
     * loads, not when delete is tapped.
     */
    private boolean isDeleteAllowed() {
        if (!permissions.hasPolicy(Policy.MANAGE_FUNDS)) {
            return false;
        }
        if (!pendingOrder.isCancelable()) {
            tracker.trackEvent(new ErrorEvent(getString(R.string.funds_pending_fund_order_not_cancelable), ""));
            showMessageText(getString(R.string.funds_pending_fund_order_not_cancelable));
            return false;
        }
        if (pendingOrder.getOrderType() == FundPendingOrder.FundOrderType.TradeBuy) {
            return false;
        }
        if (pendingOrder.getOrderType() == FundPendingOrder.FundOrderType.TradeSell) {
            tracker.trackEvent(new ErrorEvent(getString(R.string.funds_pending_order_trade_sell_message), ""));
            // The shown text is formatted with the order id, while the tracked event carries the
            // string fetched without arguments.
            showMessageText(getString(R.string.funds_pending_order_trade_sell_message, pendingOrder.getId()));
        }
        return true;
    }

    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.funds_alert_remove_fund_order));
        // Back or a tap outside closes the dialog without cancelling the order.
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.no, (dialog, which) -> doNothing(dialog, which));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Empty handler for the "no" button; the dialog closes on its own when a button is pressed.
     */
    private static void doNothing(DialogInterface dialog, int which) {
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        cancelPendingOrder();
    }

    private void cancelPendingOrder() {
        // onOrderRemoved takes no value, so deleteFundOrder is consumed as a completion-only
        // stream and doOnSubscribe receives a Disposable rather than the Subscription used by the
        // load. Both depot and pendingOrder must already be set.
        subscriptions.add(getSession().deleteFundOrder(depot.getId(), pendingOrder.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRemovingDialog)
                .subscribe(this::onOrderRemoved, this::onRemoveError));
    }

    private void showRemovingDialog(io.reactivex.disposables.Disposable disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_removing_pending_order, null, null);
    }

    private void onOrderRemoved() throws Exception {
        LoadingDialogs.dismiss(null);
        // Only a successful cancel invalidates the depot store and closes the screen; on failure
        // onRemoveError keeps the user here.
        getSession().getFundDepotStore().invalidate();
        getActivity().finish();
    }

    private void onRemoveError(Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    /**
     * Takes a Subscription because it is the doOnSubscribe hook of the Flowable load in
     * onAuthorized.
     */
    private void showLoadingDialog(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    private void onDetailsLoaded(PendingOrderLoadResult loadResult) throws Exception {
        LoadingDialogs.dismiss(null);
        bindLoadedData(
                PendingOrderLoadResult.getDepotList(loadResult),
                PendingOrderLoadResult.getFundsResponse(loadResult),
                PendingOrderLoadResult.getPendingOrdersResponse(loadResult));
    }

    private void onLoadError(Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    /**
     * Resolves the order by the "id" extra from the freshly loaded pending orders, and the depot
     * by "depotId" from the depot list. Both fields are overwritten on every emission. The funds
     * response is carried in the load result but not passed here.
     */
    private void bindLoadedData(FundDepotList depotList, FundsResponse fundsResponse, PendingFundOrdersResponse pendingOrdersResponse) {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_ORDERS_DETAILS);

        final Intent intent = getActivity().getIntent();

        final String fundDepotId = intent.getStringExtra("depotId");
        final String fundPendingOrderId = intent.getStringExtra("id");

        pendingOrder = getSession()
                .getPendingFundOrdersCache()
                .findOrder(pendingOrdersResponse.getPendingOrders(), fundPendingOrderId);
        depot = FundDepotUtil.getFundDepot(depotList, fundDepotId);

        // If findOrder yields null, the views stay unbound and the options menu is left as it was.
        if (pendingOrder != null) {
            showOrderDetails();
            // Menu visibility follows isDeleteAllowed, which can also track an event and show a
            // message.
            setHasOptionsMenu(isDeleteAllowed());
        }
    }

    private void showOrderDetails() {
        binding.header.setText(pendingOrder.getFundName());
        binding.orderId.setText(String.valueOf(pendingOrder.getId()));
        binding.orderDate.setText(pendingOrder.getOrderDate());
        binding.orderType.setText(pendingOrder.getOrderTypeAsText());
        binding.status.setText(pendingOrder.isCancelable() ? getString(R.string.funds_fund_order_cancelable) : getString(R.string.funds_fund_order_not_cancelable));

        // The value row depends on order type: Buy shows the amount as currency under the amount
        // label. TradeBuy shows the percentage value under the share-count label. Every other type
        // shows the share count.
        if (pendingOrder.getOrderType() == FundPendingOrder.FundOrderType.Buy) {
            binding.valueText.setText(getString(R.string.amount));
            binding.value.setText(CurrencyFormat.formatSwedishCurrency(pendingOrder.getAmount()));
        } else if(pendingOrder.getOrderType() == FundPendingOrder.FundOrderType.TradeBuy){
            binding.valueText.setText(getString(R.string.funds_number_of_shares));
            binding.value.setText(pendingOrder.getPercentage().getPercentageValue());
        }else{
            binding.valueText.setText(getString(R.string.funds_number_of_shares));
            binding.value.setText(pendingOrder.getShares());
        }
    }

    /**
     * Holder for one combineLatest emission. Its constructor takes the three source values in
     * source order, so PendingOrderLoadResult::new serves as the combiner; the static getters take
     * the instance as their argument.
     */
    private static class PendingOrderLoadResult {

        private final FundDepotList depotList;
        private final FundsResponse fundsResponse;
        private final PendingFundOrdersResponse pendingOrdersResponse;

        public PendingOrderLoadResult(FundDepotList depotList, FundsResponse fundsResponse, PendingFundOrdersResponse pendingOrdersResponse) {
            this.depotList = depotList;
            this.fundsResponse = fundsResponse;
            this.pendingOrdersResponse = pendingOrdersResponse;
        }

        static FundDepotList getDepotList(PendingOrderLoadResult pendingOrderLoadResult) {
            return pendingOrderLoadResult.depotList;
        }

        static FundsResponse getFundsResponse(PendingOrderLoadResult pendingOrderLoadResult) {
            return pendingOrderLoadResult.fundsResponse;
        }

        static PendingFundOrdersResponse getPendingOrdersResponse(PendingOrderLoadResult pendingOrderLoadResult) {
            return pendingOrderLoadResult.pendingOrdersResponse;
        }
    }
}
