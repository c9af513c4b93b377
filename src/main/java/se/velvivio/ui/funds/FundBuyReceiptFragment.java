/*
 * Shows the receipt after a fund purchase. It reads "depotId" from the activity intent, loads that
 * depot's pending orders and shows their count on a button, and hides the button if loading fails.
 * The buttons open either the fund list or the pending orders and finish the current activity. On
 * KitKat and later, a print menu item saves the receipt view as an image.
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

import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.common.PrintHelper;
import app.databinding.FundBuyReceiptBinding;
import app.di3.ServiceLocator;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;

public class FundBuyReceiptFragment extends BaseFragment {
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private final AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
    private String depotId;
    private FundBuyReceiptBinding binding;

    public FundBuyReceiptFragment() { }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        analyticsTracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_BUY_RECEIPT);

        // Without this call, onCreateOptionsMenu is not invoked and the print item never appears.
        setHasOptionsMenu(true);
        depotId = getActivity().getIntent().getStringExtra("depotId");

        // Button to choose buy fund.
        binding.buyMoreFunds.setOnClickListener(this::onFundListClick);

        binding.pendingFundOrders.setOnClickListener(this::onPendingOrdersClick);

        loadPendingOrders();
    }

    /**
     * Both callbacks check isAdded, because the result can arrive after the fragment has left its
     * activity.
     */
    private void loadPendingOrders() {
        subscriptions.add(
                getSession().getPendingFundOrdersCache().load(depotId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(r->showPendingOrderCount(r), e->hidePendingOrderCount(e)));
    }

    /**
     * With two pending orders, the number 2 is inserted into the format string.
     */
    private void showPendingOrderCount(PendingFundOrdersResponse pendingFundOrdersResponse) throws Exception {
        int ordersSize = pendingFundOrdersResponse.getPendingOrders().size();
        if (isAdded()) {
            binding.pendingFundOrders.setText(getString(R.string.funds_pending_orders_dynamic_format, ordersSize));
        }
    }

    private void hidePendingOrderCount(Throwable e) throws Exception {
        if (isAdded()) {
            binding.pendingFundOrders.setVisibility(View.GONE);
        }
    }

    private void onPendingOrdersClick(View view) {
        Intent pendingOrdersIntent = new Intent(getActivity(), FundPendingOrdersActivity.class);
        // The depot id is passed on under the "fundDepotId" key rather than "depotId".
        pendingOrdersIntent.putExtra("fundDepotId", depotId);
        getActivity().startActivity(pendingOrdersIntent);
        getActivity().finish();
    }

    private void onFundListClick(View v) {
        getActivity().startActivity(new Intent(getActivity(), FundListActivity.class));
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FundBuyReceiptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The print item is only inflated on API level 19 (KitKat) and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            inflater.inflate(R.menu.print_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print) {
            // The receipt's root view is saved as an image, using the activity title as its name.
            PrintHelper.saveViewAsImage(getActivity(), getView().findViewById(R.id.fragment_fund_buy_receipt), getActivity().getTitle().toString());
        }
        // Every item, print included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null)
            subscriptions.clear();
    }
}
