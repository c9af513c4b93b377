/*
 * Lets a signed-in user buy a fund: it loads accounts, fund depots and funds together, fills in
 * the chosen fund, a default source account and a target depot, then validates the form and sends
 * a buy request. onAuthorized wires the click listeners and, only when the activity intent carries
 * a "fundId" extra, zips the three streams into a FundBuyData that the dialogs and update methods
 * read afterwards. The fields hold shared state: sourceAccountId is what the user picked,
 * investAccountId is what gets sent, selectedDepotId is the chosen target and depotId the resolved
 * one. On success it opens the receipt screen with the depot id and finishes the activity.
 */
package se.velvivio.ui.funds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.common.AccountLookup;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.common.Validators;
import app.databinding.FundBuyBinding;
import app.di3.ServiceLocator;
import app.base.AppEnvironment;
import app.analytics.ErrorEvent;
import app.analytics.FundBoughtEvent;
import app.analytics.OutboundLinkClickEvent;
import app.extensions2.UtmUriKt;
import featureconfig.UrlProvider;
import app.prefs.AppSettings;
import app.repository.AccountStore;
import app.select.AccountNumberAdapter;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.request.FundBuySellRequest;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.FundsResponse;

import java.util.ArrayList;
import java.util.List;

public class FundBuyFragment extends BaseFragment {
    /**
     * Holds the data-loading and buy subscriptions so onDestroy can dispose them together.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Used as a fallback source for the default invest account, and written with ACCOUNT_INVEST
     * just before a buy request is sent.
     */
    private final AppSettings accountRepository = ServiceLocator.get(AppSettings.class);
    private final UrlProvider urlProvider = ServiceLocator.get(UrlProvider.class);
    private final AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Account id actually sent in the buy request; set by updateFromAccountInfo for a found
     * account or by selectFromDepot for an unlocked depot.
     */
    private String investAccountId;
    /**
     * Id picked in the from dialog or taken as the default; it may name either a plain account or
     * a fund depot.
     */
    private String sourceAccountId;
    private Fund fund;
    /**
     * Target depot chosen by the user, by the intent's "fundDepotId" extra, or automatically when
     * only one depot exists; buy() refuses to run while it is null.
     */
    private String selectedDepotId;
    /**
     * Id resolved from selectedDepotId in updateToDepotInfo; it goes into the buy request and is
     * passed on to the receipt screen.
     */
    private String depotId;
    private FundBuyBinding binding;
    /**
     * Stays null until loading completes, so both dialog click handlers return early before then.
     */
    private FundBuyData fundBuyData;

    // Accounts, depots and funds loaded together for the buy form
    private class FundBuyData {

        private final AccountsResponse accounts;
        private final FundDepotList depots;
        private final FundsResponse funds;

        FundBuyData(final AccountsResponse accounts, final FundDepotList depots, final FundsResponse funds) {
            this.accounts = accounts;
            this.depots = depots;
            this.funds = funds;
        }
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        analyticsTracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_BUY);

        // Setup on click listeners

        binding.buyFundsButton.setOnClickListener(this::onBuyButtonClick);

        binding.infoFundButton.setOnClickListener(this::onMifidClick);

        binding.fromAccountSpinner.setOnClickListener(this::onFromAccountClick);

        binding.toAccountSpinner.setOnClickListener(this::onChooseDepotClicked);

        binding.calculateFundFeeButton.setOnClickListener(this::onCalculateCostClicked);

        // Without this extra nothing is loaded, fund stays null and buy() stops at the "choose
        // fund" check.
        final String fundId = getActivity().getIntent().getStringExtra("fundId");

        if (fundId != null) {

            // zip pairs the nth emission of each stream, so the form is filled only once all three
            // have emitted; the work runs on the io scheduler, results arrive on the main thread,
            // and the loading dialog appears as soon as the subscription starts.
            subscriptions.add(
                    io.reactivex.Flowable.zip(
                            getSession().getAccountStore().accountsStream(),
                            getSession().getFundDepotStore().fundDepotsStream(),
                            getSession().getFundsStore().observeFunds(),
                            this::buildFundBuyData)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .subscribe(fundBuyData -> FundBuyFragment.this
                            .onFundDataLoaded(fundId, fundBuyData), this::onFundLoadError));
        }
    }

    /**
     * Only bundles the three responses; the throws clause matches the function type that zip
     * expects.
     */
    private FundBuyData buildFundBuyData(AccountsResponse accounts, FundDepotList depots, FundsResponse funds) throws Exception {
        return new FundBuyData(
                accounts,
                depots,
                funds);
    }

    /**
     * The subscription argument is unused; the signature matches what doOnSubscribe requires.
     */
    private void showLoading(org.reactivestreams.Subscription ignored) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * fundBuyData must be stored before populateFundInfo runs, because populateFundInfo reads it
     * when it refreshes the target depot.
     */
    private void onFundDataLoaded(final String fundId, FundBuyData fundBuyData) throws Exception {
        LoadingDialogs.dismiss(null);
        this.fundBuyData = fundBuyData;
        fund = getSession().getFundsStore().findFund(fundBuyData.funds.getFunds(), fundId);
        populateFundInfo(fundBuyData.accounts, fundBuyData.depots);
    }

    private void onFundLoadError(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    private void onFromAccountClick(View v) {
        if (fundBuyData == null) return;
        showFromAccountDialog(fundBuyData.accounts, fundBuyData.depots);
    }

    /**
     * Refreshing the target may clear the source if the source is a different fund depot.
     */
    private void onToDepotSelected(final AccountNumberAdapter adapter, DialogInterface dialog, int which) {
        dialog.dismiss();
        selectedDepotId = adapter.getItem(which).getId();
        updateToDepotInfo(fundBuyData.accounts, fundBuyData.depots);
    }


    /**
     * sourceAccountId is set before branching because both selectFromDepot and
     * updateFromAccountInfo look it up by that id.
     */
    private void onFromAccountSelected(final AccountNumberAdapter adapter,
                                       final AccountsResponse accounts,
                                       DialogInterface dialog,
                                       int which) {
        dialog.dismiss();
        sourceAccountId = adapter.getItem(which).getId();

        if (adapter.getItem(which) instanceof FundDepot) {
            selectFromDepot(fundBuyData.depots);
        } else {
            updateFromAccountInfo(accounts);
        }
    }

    private void onMifidClick(View v) {
        openMifidInformation();
    }

    /**
     * The link is recorded as an outbound click before the ACTION_VIEW intent hands it to another
     * app.
     */
    private void openMifidInformation() {
        final String mifidUrl = urlProvider.fetchUrl(UrlProvider.UrlKey.MIFID_CONFLICT_OF_INTEREST);

        analyticsTracker
                .trackEvent(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_BUY, mifidUrl));

        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(mifidUrl)));
    }

    private void onBuyButtonClick(View v) {
        buy();
    }

    /**
     * Checks run in a fixed order: fund, invest account, source, target depot. Each failure shows
     * its own message and stops at the first one.
     */
    private void buy() {
        // Validation
        if (!validateFundSelected()) return;
        if (!validateInvestAccount()) return;
        if (!validateFromAccount()) return;
        if (!validateToDepot()) return;

        double amount;

        try {
            // Commas become dots, so "1500,5" parses as 1500.5; empty or non-numeric text throws
            // and shows the missing-amount message.
            amount = Double.parseDouble(binding.amountEditText.getText().toString().replace(",", ".").trim());
        } catch (final NumberFormatException e) {
            showMessageResource(R.string.funds_amount_missing);
            return;

        }

        // When the fund's minimum cannot be parsed it stays 0, so only non-negativity and the
        // upper limit apply.
        double minBuyAmount = 0;
        try {
            minBuyAmount = Double.parseDouble(fund.getMinimumBuyAmount());
        } catch (NumberFormatException ignored) {
        }

        if (!validateAmount(amount, minBuyAmount)) return;

        // This shadows the field of the same name; the chosen account is saved before the request
        // is sent, so it is kept even if the buy fails.
        final AppSettings accountRepository = ServiceLocator.get(AppSettings.class);
        accountRepository.setString(AppSettings.SettingKey.ACCOUNT_INVEST, investAccountId);

        // The request uses depotId, which updateToDepotInfo resolved, not selectedDepotId
        // directly.
        subscriptions.add(getSession().buyFunds(
                FundBuySellRequest.createBuyRequest(
                        investAccountId,
                        fund.getId(),
                        amount,
                        depotId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showBuyProgress)
                .subscribe(this::onBuySuccess, this::onBuyError));
    }

    private void showBuyProgress(io.reactivex.disposables.Disposable ignored) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_buying, null, null);
    }

    /**
     * The account store is invalidated so that balances reload after the purchase; finishing the
     * activity keeps the buy form out of the back stack.
     */
    private void onBuySuccess() throws Exception {
        LoadingDialogs.dismiss(null);
        final List<String> fundNames = new ArrayList<>();
        fundNames.add(fund.getName());
        analyticsTracker.trackEvent(new FundBoughtEvent(fundNames));
        getSession().getAccountStore().invalidate();
        final Intent intent = new Intent(getActivity(), FundBuyReceiptActivity.class);
        intent.putExtra("depotId", depotId);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void onBuyError(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    /**
     * amount is boxed from a primitive, so its null check always passes. The checks short-circuit:
     * with a minimum of 100, an amount of 50 fails the second check, and 350000.01 fails the
     * third. The minimum message uses intValue, so a minimum of 100.5 is shown as 100.
     */
    private boolean validateAmount(Double amount, Double minBuyAmount) {
        String buyAmountMinErrorMessage = getString(R.string.funds_amount_less_than_min_value, minBuyAmount.intValue());
        return Validators.dispatchError(getActivity(), amount != null, getString(R.string.funds_amount_missing)) &&
                Validators.dispatchError(getActivity(), amount >= minBuyAmount, buyAmountMinErrorMessage) &&
                Validators.dispatchError(getActivity(), amount <= 350000, getString(R.string.funds_maximum_buy_amount));
    }

    /**
     * This shares its error message with validateFromAccount, so either gap shows the same prompt.
     */
    private boolean validateInvestAccount() {
        return Validators.dispatchError(getActivity(), investAccountId != null, getString(R.string.funds_choose_from_account));
    }

    private boolean validateFromAccount() {
        return Validators.dispatchError(getActivity(), sourceAccountId != null, getString(R.string.funds_choose_from_account));
    }

    private boolean validateFundSelected() {
        return Validators.dispatchError(getActivity(), fund != null, getString(R.string.funds_choose_fund_to_buy));
    }

    private boolean validateToDepot() {
        return Validators.dispatchError(getActivity(), selectedDepotId != null, getString(R.string.funds_choose_to_account));
    }

    /**
     * The default source is used only if nothing was picked yet. For the target, the intent's
     * depot comes first but is replaced when exactly one depot exists: if the intent gives B but
     * the user has only A, A is chosen. The target is refreshed after the source is set so that a
     * mismatched depot source can be cleared.
     */
    private void populateFundInfo(final AccountsResponse accounts, final FundDepotList depots) {
        binding.fundNameText.setText(fund.getName());

        if (sourceAccountId == null)
            sourceAccountId = AccountLookup.orDefaultInvestAccountName(accounts.getDefaultAccountIdForInvest(), accountRepository);

        if (sourceAccountId != null && sourceAccountId.length() > 0) {
            updateFromAccountInfo(accounts);
        }

        final String intentFundDepotId = getActivity().getIntent().getStringExtra("fundDepotId");

        if (intentFundDepotId != null && !intentFundDepotId.isEmpty()) {
            selectedDepotId = intentFundDepotId;
        }

        if (depots.getDepots().size() == 1) {
            selectedDepotId = depots.getDepots().get(0).getId();
        }

        if (selectedDepotId != null) {
            updateToDepotInfo(fundBuyData.accounts, fundBuyData.depots);
        }
        // Shows the raw minimum string with a " kr" suffix, not a parsed value.
        binding.minimumBuyAmountText.setText(fund.getMinimumBuyAmount() + " kr");
        binding.fundBuyFeeTextView.setText(fund.getFundFees().getBuyFeePercent().getPercentageValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FundBuyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void onCalculateCostClicked(View v) {
        openCostCalculator();
    }

    /**
     * The amount sent is raised to the fund minimum: an entry of 50 with a minimum of 100 sends
     * 100, and an empty field also sends 100. String.valueOf gives "100.0". UTM parameters with
     * the screen path and button label are added only to the opened URL; the tracked URL omits
     * them. NO_HISTORY keeps the viewer activity out of the back stack.
     */
    private void openCostCalculator() {
        if (!validateFundSelected()) return;
        final double enteredAmount = getEnteredAmount();
        double defaultAmount = 0;
        try {
            defaultAmount = Double.parseDouble(fund.getMinimumBuyAmount());
        } catch (NumberFormatException ignored) {
        }
        double amount = enteredAmount < defaultAmount ? defaultAmount : enteredAmount;
        final Uri.Builder buildCostCalculatorURI;
        if (AppEnvironment.isProduction()) {
            buildCostCalculatorURI = Uri.parse(getString(R.string.calculate_fund_cost_link)).buildUpon();
        } else {
            buildCostCalculatorURI = Uri.parse(getString(R.string.calculate_fund_cost_link_test)).buildUpon();
        }
        buildCostCalculatorURI.appendQueryParameter("fundId", fund.getId());
        buildCostCalculatorURI.appendQueryParameter("amount", String.valueOf(amount));

        Intent costCalculator = new Intent(Intent.ACTION_VIEW, UtmUriKt.appendUtm(Uri.parse(String.valueOf(buildCostCalculatorURI)), ScreenRoute.SAVINGS_FUNDS_BUY.getPath(), binding.calculateFundFeeButton.getText().toString()));
        costCalculator.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(costCalculator);
        analyticsTracker.trackEvent(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_BUY, String.valueOf(buildCostCalculatorURI)));
    }

    /**
     * Returns 0.0 for both empty and unparseable input, so the cost calculator falls back to the
     * minimum.
     */
    private double getEnteredAmount() {
        final String rawAmount = binding.amountEditText.getText().toString().replace(",", ".").trim();

        if (!rawAmount.isEmpty()) {
            try {
                return Double.valueOf(rawAmount);
            } catch (final NumberFormatException e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    /**
     * A locked depot hides the buy button and leaves investAccountId unchanged; an unlocked one
     * becomes the invest account and shows its available amount.
     */
    private void selectFromDepot(FundDepotList depots) {
        final FundDepot fromDepot = FundDepotUtil.getFundDepot(depots, sourceAccountId);
        if (fromDepot.isLocked()) {
            analyticsTracker.trackEvent(new ErrorEvent(getString(R.string.funds_depot_locked), ""));
            showMessageText(getString(R.string.funds_depot_locked));
            binding.buyFundsButton.setVisibility(View.GONE);
        } else {
            dismissMessage();
            binding.buyFundsButton.setVisibility(View.VISIBLE);
            investAccountId = fromDepot.getId();
            binding.fromAccountNameText.setText(fromDepot.getName());
            binding.fromAccountAmountText.setText(CurrencyFormat.formatSwedishCurrency(fromDepot.getAvailableAmount()));
        }
    }

    /**
     * Returns false when the id matches neither an account nor a depot.
     */
    private boolean isFundDepot(AccountsResponse accounts, FundDepotList depots, final String accountOrDepotId) {
        if (getSession().getAccountStore().findAccountOrDepot(accounts.getAccounts(), depots, accountOrDepotId) != null) {
            return getSession().getAccountStore().findAccountOrDepot(accounts.getAccounts(), depots, accountOrDepotId).isFundDepot();
        } else {
            return false;
        }
    }

    /**
     * Once a target depot is chosen, it is the only depot offered as a source, so a depot can only
     * fund a purchase into itself. Item labels combine the name and the formatted available
     * amount, and list positions match adapter positions, which onFromAccountSelected relies on.
     */
    private void showFromAccountDialog(final AccountsResponse accounts, final FundDepotList depots) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.choose_account));
        List<FundDepot> listOfDepots = depots.getDepots();
        if (selectedDepotId != null) {
            listOfDepots = new ArrayList<>();
            listOfDepots.add(FundDepotUtil.getFundDepot(depots, selectedDepotId));
        }
        final AccountNumberAdapter adapter = AccountNumberAdapter.create(getActivity(), listOfDepots, accounts.getAccounts().getAllAccounts(),
                AccountValidFor.TransferFrom, true, false);
        final List<CharSequence> list = new ArrayList<>();
        for(int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i).getName() + " " + CurrencyFormat.formatSwedishCurrency(adapter.getItem(i).getAvailableAmount()));
        }
        builder.setItems(list.toArray(new CharSequence[list.size()]), (dialog, which) -> onFromAccountSelected(adapter, accounts, dialog, which));
        builder.create().show();
    }

    /**
     * Does nothing when sourceAccountId is not a plain account, so a depot id leaves the labels
     * and investAccountId as they were.
     */
    private void updateFromAccountInfo(AccountsResponse accounts) {
            AccountStore accountStore = getSession().getAccountStore();
            if (accountStore.findAccount(accounts.getAccounts(), sourceAccountId) != null) {
                investAccountId = sourceAccountId;
                binding.fromAccountNameText.setText(accountStore.findAccount(accounts.getAccounts(), sourceAccountId).getName());
                binding.fromAccountAmountText.setText(CurrencyFormat.formatSwedishCurrency(accountStore.findAccount(accounts.getAccounts(), sourceAccountId).getAvailableAmount()));
        }
    }

    /**
     * Called when a depot source no longer matches the target; only the source id and its labels
     * are reset.
     */
    private void clearFromAccount() {
        sourceAccountId = null;
        binding.fromAccountNameText.setText("");
        binding.fromAccountAmountText.setText("");
    }

    private void onChooseDepotClicked(View v) {
        if (fundBuyData == null) return;
        showToDepotDialog(fundBuyData.depots);
    }

    /**
     * Each label shows the depot name followed by its account number, and its position matches the
     * adapter index.
     */
    private void showToDepotDialog(FundDepotList fundDepotList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.funds_choose_fund_depot));
        final AccountNumberAdapter adapter = AccountNumberAdapter.createForDepots(getActivity(), fundDepotList.getDepots());
        List<CharSequence> list = new ArrayList<>();
        for(int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i).getName() + " " + adapter.getItem(i).getAccountNumber());
        }
        builder.setItems(list.toArray(new CharSequence[list.size()]), (dialog, i) -> onToDepotSelected(adapter,dialog, i));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A locked target hides the buy button. Afterwards, a source that is a fund depot other than
     * the target is cleared: source depot A with target B forces the user to pick the source
     * again.
     */
    private void updateToDepotInfo(AccountsResponse accounts, FundDepotList depots) {
        final FundDepot toDepot = FundDepotUtil.getFundDepot(depots, selectedDepotId);
        depotId = toDepot.getId();
        binding.toAccountNameText.setText(toDepot.getName());
        binding.toAccountNumberText.setText(toDepot.getDepotNumber());
        if (toDepot.isLocked()) {
            analyticsTracker.trackEvent(new ErrorEvent(getString(R.string.funds_depot_locked), ""));
            showMessageText(getString(R.string.funds_depot_locked));
            binding.buyFundsButton.setVisibility(View.GONE);
        } else {
            dismissMessage();
            binding.buyFundsButton.setVisibility(View.VISIBLE);
        }
        if (sourceAccountId != null && !sourceAccountId.isEmpty()
                && isFundDepot(accounts, depots, sourceAccountId) && !sourceAccountId.equals(depotId)) {
            clearFromAccount();
        }
    }

    /**
     * clear disposes pending loads and buy requests so that their callbacks do not touch the
     * fragment afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }
}
