/*
 * Sells a percentage of one fund holding from a fund depot. onAuthorized zips the fund list and
 * the depot list into a SellLoadResult, which is kept in loadResult for the pickers and the fund
 * display. bindLoadedData preselects a depot and holding from intent extras, or automatically when
 * there is only one choice, and wires the pickers and the percent field. The depot, holding and
 * sellValue fields are the state that the pickers and typing change and that submitSell reads.
 * submitSell validates that state and the percent, sends the sell request, and on success opens
 * the receipt and finishes.
 */
package se.velvivio.ui.funds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ErrorEvent;
import app.analytics.FundSoldEvent;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.common.Validators;
import app.databinding.FundSellBinding;
import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.select.AccountNumberAdapter;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.FundHolding;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.request.FundBuySellRequest;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.widget.FundListAdapter;

public class SellFundFragment extends BaseFragment {

    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private FundSellBinding binding;

    private FundDepot depot;
    private FundHolding holding;
    private Fund fund;
    /**
     * Kept from the load so the pickers and showSelectedFund can reach the depot and fund lists
     * later. While it is null the depot picker does nothing and the selected-fund texts stay
     * blank.
     */
    private SellLoadResult loadResult;
    /**
     * Estimated proceeds, computed as market value times percent / 100; it starts at 0.0 until
     * updateSellValue runs.
     */
    private double sellValue;

    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FundSellBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_SELL);

        // Wired before data arrives; submitSell's validations block a sell while depot or holding
        // is still null.
        binding.sellFundsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSellClicked(SellFundFragment.this);
            }
        });

        // zip pairs each funds emission with a depots emission, and createLoadResult is the
        // combiner. Loading runs on io, and results are delivered on the main thread.
        subscriptions.add(io.reactivex.Flowable.zip(
                getSession()
                        .getFundsStore()
                        .observeFunds(), getSession()
                        .getFundDepotStore()
                        .fundDepotsStream(),
                this::createLoadResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingDialog)
                .subscribe(this::onLoaded, this::onLoadError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    private SellLoadResult createLoadResult(FundsResponse fundsResponse, FundDepotList fundDepotList) throws Exception {
        return new SellLoadResult(fundsResponse, fundDepotList);
    }

    private void showLoadingDialog(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    private void onLoaded(SellLoadResult loadResult) throws Exception {
        LoadingDialogs.dismiss(null);
        // Stored before binding because bindLoadedData reaches showSelectedFund, which reads
        // loadResult.
        this.loadResult = loadResult;
        bindLoadedData(SellLoadResult.getDepotList(loadResult), SellLoadResult.getFundsResponse(loadResult));
    }

    private void onLoadError(Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    /**
     * Resolution order: the depot comes from the "fundDepotId" extra, or is the sole depot when
     * the list has one. The fund comes from the "fundId" extra, or is the sole holding of that
     * sole depot. Holding and fund are only looked up when both a fund id and a depot are known.
     * Example: one depot holding one fund, with no extras, selects both automatically.
     */
    private void bindLoadedData(FundDepotList fundDepotList, FundsResponse fundsResponse) {
        String depotId = getActivity().getIntent().getStringExtra("fundDepotId");
        String fundId = getActivity().getIntent().getStringExtra("fundId");
        if (depotId == null && fundDepotList.getDepots().size() == 1) {
            depotId = fundDepotList.getDepots().get(0).getId();
        }
        // An empty id is treated like a missing one and leaves depot null, so no depot is bound.
        if (depotId != null && !depotId.equals("")) {
            depot = FundDepotUtil.getFundDepot(fundDepotList, depotId);
        }
        if (fundId == null && fundDepotList.getDepots().size() == 1) {
            if (fundDepotList.getDepots().get(0).getFundHoldings().size() == 1) {
                fundId = fundDepotList.getDepots().get(0).getFundHoldings().get(0).getId();
            }
        }
        if (fundId != null && depot != null) {
            holding = FundDepotUtil.getFundHolding(depot, fundId);
            fund = getSession()
                    .getFundsStore()
                    .findFund(fundsResponse.getFunds(), fundId);
        }

        if (depot != null) {
            bindDepot();

            // The fund picker is wired when there is something to choose: several holdings, or one
            // holding that was not selected. bindDepot has already wired it for any non-empty
            // depot.
            if ((depot.getFundHoldings().size() > 1) || (depot.getFundHoldings().size() == 1 && holding == null)) {
                binding.fundSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickFund(SellFundFragment.this);
                    }
                });
            }
        }

        // showSelectedFund also recomputes the estimate through updateSellValue.
        if (holding != null) {
            showSelectedFund();
        }

        // With one depot or none, the depot row gets no listener, so tapping it does nothing.
        if (fundDepotList.getDepots().size() > 1) {
            binding.fromAccountSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDepot(SellFundFragment.this);
                }
            });
        }

        binding.percentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change recomputes the estimate from the current holding.
                onPercentChanged(SellFundFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Shows the current sellValue, which is still 0.0 unless showSelectedFund has already
        // computed it.
        binding.estimatedAmountText.setText(CurrencyFormat.formatSwedishCurrency(sellValue));
    }

    private void showFundPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.funds_choose_funds));
        // Copies the depot's holdings into a Fund list for FundListAdapter, which sorts them
        // alphabetically. Dialog rows follow the adapter's order, so getItem(which) returns the
        // tapped fund, which is cast back to FundHolding.
        List<Fund> holdings = new ArrayList<>();
        for (int i = 0; i < depot.getFundHoldings().size(); i++) {
            Fund temp = depot.getFundHoldings().get(i);
            holdings.add(temp);
        }
        final FundListAdapter fundAdapter = FundListAdapter.createSorted(getActivity(), holdings, FundListAdapter.SortOrder.Alphabetic);
        List<String> fundStringItems = new ArrayList<>();
        for (int i = 0; i < fundAdapter.getCount(); i++) {
            fundStringItems.add(fundAdapter.getItem(i).getName());
        }

        builder.setItems(fundStringItems.toArray(new CharSequence[fundStringItems.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Picking a fund sets holding first, then redisplays it and recomputes the
                // estimate.
                setHolding(SellFundFragment.this, (FundHolding) fundAdapter.getItem(which));
                refreshFund(SellFundFragment.this);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showDepotPicker() {
        // The depot picker needs a completed load, because it lists depots from loadResult.
        if (loadResult == null || SellLoadResult.getDepotList(loadResult) == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.funds_choose_fund_depot));

        final AccountNumberAdapter depotAdapter = AccountNumberAdapter.createForDepots(getActivity(), SellLoadResult.getDepotList(loadResult).getDepots());
        List<String> depotStringItems = new ArrayList<>();
        for (int i = 0; i < depotAdapter.getCount(); i++) {
            // Each row reads as the depot name followed by its available amount as currency.
            depotStringItems.add(depotAdapter.getItem(i).getName() + " " + CurrencyFormat.formatSwedishCurrency(depotAdapter.getItem(i).getAvailableAmount()));
        }

        builder.setItems(depotStringItems.toArray(new CharSequence[depotStringItems.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setDepot(SellFundFragment.this, (FundDepot) depotAdapter.getItem(which));
                // The old holding belonged to the previous depot, so it is cleared. bindDepot then
                // auto-selects a holding if the new depot has exactly one.
                setHolding(SellFundFragment.this, null);
                refreshDepot(SellFundFragment.this);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void submitSell() {
        // Checks run in order: depot, holding, parsing, range. The first failure stops the sell.
        if (!validateDepotSelected()) return;
        if (!validateFundSelected()) return;

        int percent;
        try {
            String percentString = binding.percentEdit.getText().toString().trim();
            // The text is trimmed before parsing, so " 25 " becomes 25. Empty or non-numeric text
            // shows the invalid-percent message.
            percent = Integer.parseInt(percentString);
        } catch (NumberFormatException e) {
            showMessageResource(R.string.funds_sell_percent_invalid);
            return;
        }

        // Accepts 1 through 100 only.
        if (!validatePercent(percent)) return;

        FundBuySellRequest sellRequest = FundBuySellRequest.createSellRequest(depot.getId(), holding.getId(), percent);
        subscriptions.add(getSession().sellFunds(sellRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSellingDialog)
                .subscribe(this::onSellSuccess, this::onSellError));
    }

    private void showSellingDialog(io.reactivex.disposables.Disposable disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_selling, null, null);
    }

    private void onSellSuccess() throws Exception {
        LoadingDialogs.dismiss(null);

        List<String> fundNames = new ArrayList<>();
        // The sold event records a one-element list holding the name of the sold fund.
        fundNames.add(holding.getName());
        tracker.trackEvent(new FundSoldEvent(fundNames));

        Intent intent = new Intent(getActivity(), FundSellReceiptActivity.class);
        // The receipt screen gets only the depot id. Finishing this activity means back does not
        // return to the sell form.
        intent.putExtra("depotId", depot.getId());
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void onSellError(Throwable throwable) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(throwable);
    }

    /**
     * Redraws everything that depends on depot: names, depot number, available amount, sell button
     * visibility and the fund picker. The fund name and value texts are cleared, but holding is
     * kept unless the depot has exactly one holding.
     */
    private void bindDepot() {
        binding.fromAccountNameText.setText(depot.getName());
        binding.fromAccountAmountText.setText(depot.getDepotNumber());
        binding.toAccountNameText.setText(depot.getName());
        binding.toAccountNumberText.setText(CurrencyFormat.formatSwedishCurrency(depot.getAvailableAmount()));

        // A locked depot logs an error event, shows a message and hides the sell button. Otherwise
        // dismissMessage clears any earlier message, such as one left by a previously chosen
        // locked depot.
        if (depot.isLocked()) {
            tracker.trackEvent(new ErrorEvent(getString(R.string.funds_depot_locked), ""));
            showMessageText(getString(R.string.funds_depot_locked));
            binding.sellFundsButton.setVisibility(View.GONE);
        } else {
            dismissMessage();
            binding.sellFundsButton.setVisibility(View.VISIBLE);
        }

        binding.fundNameTextView.setText("");
        binding.fundMarketValueText.setText("");

        // With no holdings, the fund picker is disabled.
        if (depot.getFundHoldings().size() == 0) {
            binding.fundSpinner.setOnClickListener(null);
        } else {
            binding.fundSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickFund(SellFundFragment.this);
                }
            });

            if (depot.getFundHoldings().size() == 1) {
                holding = depot.getFundHoldings().get(0);
                showSelectedFund();
            }
        }
    }

    /**
     * Blanks the fund texts when the holding or loaded data is missing. Otherwise it shows the
     * name and market value, looks up the Fund with the holding's id in the loaded funds to show
     * its sell fee percent, and updates the estimate.
     */
    private void showSelectedFund() {
        if (holding == null || loadResult == null || SellLoadResult
                .getFundsResponse(loadResult) == null) {
            binding.fundNameTextView.setText("");
            binding.fundMarketValueText.setText("");
        } else {
            binding.fundNameTextView.setText(holding.getName());
            binding.fundMarketValueText.setText(CurrencyFormat.formatSwedishCurrency(holding.getMarketValue()));
            fund = getSession()
                    .getFundsStore()
                    .findFund(SellLoadResult.getFundsResponse(loadResult)
                            .getFunds(), holding.getId());
            binding.fundSellFeeTextView.setText(fund.getFundFees().getSellFeePercent().getPercentageValue());
            updateSellValue();
        }
    }

    /**
     * Example: a market value of 20000 and text "25" give a percent of 0.25 and a sellValue of
     * 5000. Empty text gives 0. Parsing here uses the untrimmed text. Any exception, for example
     * from text like " 25" or from a null holding, is caught and printed, leaving sellValue and
     * the shown estimate unchanged.
     */
    private void updateSellValue() {
        try {
            double percent = 0;
            if (!binding.percentEdit.getText().toString().trim().equals("")) {
                percent = Integer.valueOf(binding.percentEdit.getText().toString()) / 100.0;
            }

            sellValue = holding.getMarketValue() * percent;
            binding.estimatedAmountText.setText(CurrencyFormat.formatSwedishCurrency(sellValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateFundSelected() {
        return Validators.dispatchError(getActivity(), this.holding != null, getString(R.string.funds_choose_fund_to_sell));
    }

    private boolean validateDepotSelected() {
        return Validators.dispatchError(getActivity(), this.depot != null, getString(R.string.funds_choose_depot));
    }

    /**
     * Accepts a percent from 1 to 100; 0 and 101 are rejected.
     */
    private boolean validatePercent(int percent) {
        return Validators.dispatchError(getActivity(), ((percent > 0) && (percent < 101)), getString(R.string.funds_sell_percent_invalid));
    }

    /**
     * Static forwarders that take the fragment explicitly; the anonymous listeners call them with
     * SellFundFragment.this.
     */
    static void refreshDepot(SellFundFragment fragment) {
        fragment.bindDepot();
    }

    static void refreshFund(SellFundFragment fragment) {
        fragment.showSelectedFund();
    }

    static void setDepot(SellFundFragment fragment, FundDepot depot) {
        fragment.depot = depot;
    }

    static void setHolding(SellFundFragment fragment, FundHolding holding) {
        fragment.holding = holding;
    }

    static void pickFund(SellFundFragment fragment) {
        fragment.showFundPicker();
    }

    static void pickDepot(SellFundFragment fragment) {
        fragment.showDepotPicker();
    }

    static void onSellClicked(SellFundFragment fragment) {
        fragment.submitSell();
    }

    static void onPercentChanged(SellFundFragment fragment) {
        fragment.updateSellValue();
    }

    /**
     * Holder for one zip emission, built by createLoadResult from the funds and depot lists.
     */
    private static class SellLoadResult {

        private final FundsResponse fundsResponse;
        private final FundDepotList depotList;

        public SellLoadResult(FundsResponse fundsResponse, FundDepotList depotList) {
            this.fundsResponse = fundsResponse;
            this.depotList = depotList;
        }

        static FundDepotList getDepotList(SellLoadResult loadResult) {
            return loadResult.depotList;
        }

        static FundsResponse getFundsResponse(SellLoadResult loadResult) {
            return loadResult.fundsResponse;
        }
    }
}
