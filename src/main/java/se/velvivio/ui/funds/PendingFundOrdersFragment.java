/*
 * Shows a sell receipt layout and reports how many fund orders are pending for the depot. After
 * authorization it reads the depot id from the activity intent, wires the sell-more and
 * pending-orders buttons, and loads the pending orders cache. The count replaces the button text,
 * and a load error hides the button. A print menu item saves the view hierarchy as an image.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.common.PrintHelper;
import app.databinding.FundSellReceiptBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.provider.ProviderHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.responses.PendingFundOrdersResponse;

public class PendingFundOrdersFragment extends BaseFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private FundSellReceiptBinding binding;
    private String depotId;

    /**
     * Loads pending orders for depotId off the main thread. No loading dialog is shown, so the
     * button keeps its layout text until the count arrives.
     */
    private void loadPendingOrders() {
        disposables.add(getSession().getPendingFundOrdersCache().load(this.depotId)
                .subscribeOn(ProviderHolder.getLegacyProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showPendingOrderCount(response), e -> hidePendingOrderCount(e)));
    }

    /**
     * The text is set only while the fragment is attached, because getString needs a context. With
     * no pending orders the formatted text shows 0.
     */
    private void showPendingOrderCount(PendingFundOrdersResponse response) throws Exception {
        int itemCount = response.getPendingOrders().size();

        if (isAdded()) {
            binding.pendingOrdersButton.setText(getString(R.string.funds_pending_orders_dynamic_format, itemCount));
        }
    }

    /**
     * Any load failure removes the button instead of showing an error.
     */
    private void hidePendingOrderCount(Throwable e) throws Exception {
        binding.pendingOrdersButton.setVisibility(View.GONE);
    }

    /**
     * Both navigation handlers finish the host activity after starting the next one, so back does
     * not return to this receipt.
     */
    private void openDepots(View view) {
        getActivity().startActivity(new Intent(getActivity(), FundDepotsActivity.class));
        getActivity().finish();
    }

    private void openPendingOrders(View view) {
        final Intent intent = new Intent(getActivity(), FundPendingOrdersActivity.class);
        intent.putExtra("fundDepotId", this.depotId);

        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        analytics.logScreen(ScreenRoute.SAVINGS_FUNDS_SELL_RECEIPT);

        setHasOptionsMenu(true);

        final Intent intent = getActivity().getIntent();
        // The id is read from the intent key depotId and forwarded under fundDepotId to the
        // pending orders screen.
        depotId = intent.getStringExtra("depotId");

        binding.sellMoreButton.setOnClickListener(v -> openDepots(v));
        binding.pendingOrdersButton.setOnClickListener(v -> openPendingOrders(v));

        loadPendingOrders();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The print item is added only on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            inflater.inflate(R.menu.print_menu, menu);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FundSellReceiptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print) {
            // Saves an image of the root of the scroll view's hierarchy, named with the activity
            // title. The event still goes on to the superclass, and its result is returned.
            PrintHelper.saveViewAsImage(getActivity(), binding.scrollView.getRootView(), getActivity().getTitle().toString());
        }
        return super.onOptionsItemSelected(item);
    }

}
