/*
 * Shows one fund holding from a depot: its value figures, buy and sell buttons, three fund
 * document links and a buy item in the options menu. Once authorized, onAuthorized combines the
 * trading permission, the depot list and the funds response into a HoldingData. It delivers that
 * on the main thread to onDataLoaded. onDataLoaded first resolves the depot and holding from the
 * activity's intent extras in setupHolding, then fills the value views in showHoldingValues. The
 * fundDepot, fundHolding and fund fields set on that path are read later by the click and menu
 * handlers.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.OutboundLinkClickEvent;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.databinding.FundHoldingDetailsBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.FundHolding;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.FundsResponse;

public class FundHoldingDetailsFragment extends BaseFragment {

    /**
     * Holds the single load subscription from onAuthorized; it is cleared in onDestroy, not when
     * the view is destroyed.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    private FundHoldingDetailsBinding binding;
    /**
     * Null until onCreateOptionsMenu runs; onDataLoaded checks it before touching the buy item.
     */
    private Menu menu;
    private FundDepot fundDepot;
    private FundHolding fundHolding;
    private Fund fund;

    private void showHoldingValues(FundsResponse response) {
        // The fund is matched by the holding's id within the response's fund list. The three link
        // handlers read this field, so they rely on this lookup having run.
        fund = getSession().getFundsStore().findFund(response.getFunds(), fundHolding.getId());
        binding.netAssetValue.setText(CurrencyFormat.formatSwedishCurrency(fundHolding.getRate()));
        binding.shares.setText(String.valueOf(fundHolding.getShares()));
        binding.investedAmount.setText(CurrencyFormat.formatSwedishCurrency(fundHolding.getInvestedAmount()));
        binding.marketValue.setText(CurrencyFormat.formatSwedishCurrency(fundHolding.getMarketValue()));
        // The return is shown as the domain object's own formatted percentage string, not through
        // CurrencyFormat like the amounts above.
        binding.returnValue.setText(fundHolding.getReturnPercentage().getPercentageValue());
    }

    private void openBuyFund() {
        Intent intent = new Intent(getActivity(), FundBuyActivity.class);
        intent.putExtra("fundId", fundHolding.getId());
        intent.putExtra("fundDepotId", fundDepot.getId());
        getActivity().startActivity(intent);
    }

    private void setupHolding(boolean canTrade, FundDepotList fundDepotList) {
        // The holding id comes from the "id" extra and the depot id from the "depotId" extra of
        // the hosting activity's intent; the depot must be resolved first because the holding is
        // looked up inside it.
        String stringExtra = getActivity().getIntent().getStringExtra("id");
        fundDepot = FundDepotUtil.getFundDepot(fundDepotList, getActivity().getIntent().getStringExtra("depotId"));
        fundHolding = FundDepotUtil.getFundHolding(fundDepot, stringExtra);
        // combineLatest emits again whenever any source emits, so this tracking call and the
        // listener wiring below repeat on every emission.
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_FUNDHOLDING_DETAILS);
        binding.buyFundsButton.setOnClickListener(view -> this.onBuyClicked(view));
        binding.sellFundsButton.setOnClickListener(view -> this.onSellClicked(view));
        binding.morningstarLink.setOnClickListener(view -> this.onMorningStarLinkClicked(view));
        binding.morningstarFundPdfLink.setOnClickListener(view -> this.onFundPdfLinkClicked(view));
        binding.morningstarFundBrochureLink.setOnClickListener(view -> this.onFundBrochureLinkClicked(view));
        // Trading controls are hidden when trading is not allowed or the depot is locked. For
        // example, canTrade true with a locked depot hides both buttons. Visibility is only ever
        // set to GONE here, so a later emission does not bring a hidden button back.
        if (!canTrade || fundDepot.isLocked()) {
            binding.buyFundsButton.setVisibility(View.GONE);
        }
        if (!canTrade || fundDepot.isLocked()) {
            binding.sellFundsButton.setVisibility(View.GONE);
        }
        showTitle(fundHolding.getName());
        if (fundDepot.isLocked()) {
            binding.sellFundsButton.setVisibility(View.GONE);
        }
        // The options menu is requested only after data has loaded. Its buy item follows the buy
        // button (see onCreateOptionsMenu).
        setHasOptionsMenu(true);
    }

    /**
     * Combiner for combineLatest in onAuthorized: it just packs the latest value of each of the
     * three streams.
     */
    private HoldingData combineResults(boolean canTrade, FundDepotList fundDepotList, FundsResponse fundsResponse) throws Exception {
        return new HoldingData(canTrade, fundDepotList, fundsResponse);
    }

    private void onDataLoaded(HoldingData holdingData) throws Exception {
        LoadingDialogs.dismiss(null);
        // setupHolding must run before showHoldingValues, because it sets fundHolding, which
        // showHoldingValues reads.
        setupHolding(HoldingData.getShowActions(holdingData), HoldingData.getDepots(holdingData));
        showHoldingValues(HoldingData.getResponse(holdingData));
        // The menu buy item follows the same rule as the buy button: trading allowed and depot not
        // locked. menu is null until onCreateOptionsMenu has run, which then sets the item from
        // the buy button.
        if (menu != null && HoldingData.getShowActions(holdingData) && !fundDepot.isLocked()) {
            menu.findItem(R.id.buy_fund).setVisible(true);
        }
    }

    /**
     * The subscription argument is unused; the signature only matches what doOnSubscribe expects.
     */
    private void showLoading(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * After an error the combined stream terminates, so no further data arrives until a new
     * subscription is made.
     */
    private void onLoadFailed(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    /**
     * Click handlers are wired in setupHolding; each only delegates to the matching open method.
     */
    private void onBuyClicked(View view) {
        openBuyFund();
    }

    private void onSellClicked(View view) {
        openSellFund();
    }

    private void onMorningStarLinkClicked(View view) {
        openMorningStarLink();
    }

    private void onFundPdfLinkClicked(View view) {
        openFundPdf();
    }

    private void onFundBrochureLinkClicked(View view) {
        openFundBrochure();
    }

    private void openFundBrochure() {
        // The outbound click is tracked with the target link before the link is handed to any app
        // that handles ACTION_VIEW for it.
        tracker.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_FUNDHOLDING_DETAILS, fund.getMorningstarFundBrochurePDFLink()));
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fund.getMorningstarFundBrochurePDFLink())));
    }

    private void openFundPdf() {
        tracker.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_FUNDHOLDING_DETAILS, fund.getMorningstarFundPDFLink()));
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fund.getMorningstarFundPDFLink())));
    }

    private void openMorningStarLink() {
        tracker.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_FUNDHOLDING_DETAILS, fund.getMorningStarLink()));
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fund.getMorningStarLink())));
    }

    private void openSellFund() {
        // Sell gets the same fundId and fundDepotId extras as buy, so both flows address the same
        // holding in the same depot.
        Intent intent = new Intent(getActivity(), FundSellActivity.class);
        intent.putExtra("fundId", fundHolding.getId());
        intent.putExtra("fundDepotId", fundDepot.getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // combineLatest waits until each source has emitted at least once, then emits on every new
        // value from any source. Work is subscribed on the io scheduler and observed on the main
        // thread so the handlers can touch views, and the loading dialog is shown when the
        // subscription starts.
        disposables.add(
            io.reactivex.Flowable.combineLatest(getSession().canManageFunds().toFlowable(), getSession().getFundDepotStore().fundDepotsStream(), getSession().getFundsStore().observeFunds(), (canTrade, fundDepotList, fundsResponse) -> this.combineResults(canTrade, fundDepotList, fundsResponse))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(subscription -> this.showLoading(subscription))
            .subscribe(
                holdingData -> this.onDataLoaded(holdingData),
                error -> this.onLoadFailed(error)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The buy item's initial visibility is copied from the buy button, which is still visible
        // if data has not loaded yet.
        menuInflater.inflate(R.menu.buy_fund_menu, menu);
        // Shown only when the buy button is shown; onDataLoaded may also make it visible.
        menu.findItem(R.id.buy_fund).setVisible(binding.buyFundsButton.getVisibility() == View.VISIBLE);
        // Kept so onDataLoaded can reveal the buy item after data arrives.
        this.menu = menu;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FundHoldingDetailsBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The menu buy item opens the same buy screen as the buy button.
        if (menuItem.getItemId() == R.id.buy_fund) {
            openBuyFund();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Combined result of the trading permission, depot and fund loads
    private static class HoldingData {
        /**
         * Holds the canTrade value from the permission stream; it decides whether buy and sell are
         * offered.
         */
        private final boolean showActions;
        private final FundDepotList depots;
        private final FundsResponse response;

        HoldingData(boolean showActions, FundDepotList list, FundsResponse fundsResponse) {
            this.showActions = showActions;
            depots = list;
            response = fundsResponse;
        }

        /**
         * The accessors are static and take the instance explicitly; each returns one stored field
         * unchanged.
         */
        static boolean getShowActions(HoldingData holdingData) {
            return holdingData.showActions;
        }

        static FundDepotList getDepots(HoldingData holdingData) {
            return holdingData.depots;
        }

        static FundsResponse getResponse(HoldingData holdingData) {
            return holdingData.response;
        }
    }
}
