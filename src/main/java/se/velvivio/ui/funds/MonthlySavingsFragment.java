/*
 * Lets the user set up a new monthly fund savings plan or change an existing one for the fund
 * depot named by the activity's "fundDepotId" extra. After authorization, three session streams
 * (fund depots, funds, accounts) are combined into one LoadedData, and every emission re-runs
 * setupScreen, which wires the listeners and fills the form. The chosen funds and their
 * percentages live in the shared PortfolioAllocator singleton, which the fund list activity also
 * works on; rows are rebuilt from it whenever the amount changes or a fund is removed. Saving
 * validates the funds, amount and account, builds a MonthlySavings and either creates or updates
 * it through the session, then finishes the activity. loadedData must be set before any account,
 * depot or picker method runs, since they all read it.
 */
package se.velvivio.ui.funds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.analytics.ErrorEvent;
import app.analytics.MonthlySavingChangeEvent;
import app.analytics.MonthlySavingCompleteEvent;
import app.base.AppEnvironment;
import app.common.AccountLookup;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.common.Validators;
import app.databinding.MonthlySavingBinding;
import app.di3.ServiceLocator;
import he.SavingsDateFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;

import org.reactivestreams.Subscription;

import app.prefs.AppSettings;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.MonthlySavingFund;
import se.velvivio.api.domain.MonthlySavings;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.util.UiHelper;
import se.velvivio.ui.widget.PortfolioAllocator;

import app.select.AccountNumberAdapter;
import app.select.FundShare;
import app.select.MonthPickerAdapter;

public class MonthlySavingsFragment extends BaseFragment {

    /**
     * Depot looked up from the "fundDepotId" intent extra in setupScreen and loadFundDepot; its id
     * is the target of the create and update calls, and its stored plan feeds the edit path and
     * computeStartDate.
     */
    private FundDepot fundDepot;
    private MonthlySavingBinding binding;
    /**
     * App settings: the account used for a saved plan is written under ACCOUNT_INVEST, and
     * restoreAccountAndPauseFields passes this object to AccountLookup when choosing a default
     * account.
     */
    private final AppSettings tracker = ServiceLocator.get(AppSettings.class);
    /**
     * Holds the data-load and save subscriptions; clearing them in onDestroy stops their callbacks
     * from reaching a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by selectAccount and becomes null when the id isn't found among the loaded
     * accounts; submitting requires it to be non-null.
     */
    private Account account;
    /**
     * Read from the "changeMonthlySavings" extra; true sends the plan through updateMonthlySavings
     * and shows the pause controls, false creates a new plan.
     */
    private boolean editingExisting;
    /**
     * Pause start month, set from the start picker, from onPauseToggled's default or from a stored
     * paused plan; changing it always clears pauseStopDate.
     */
    private Date pauseStartDate;
    private Date pauseStopDate;
    /**
     * Written as a side effect of hasFundBelowMinimum (the first fund under its minimum, or empty)
     * and read when the minimum-amount message is built.
     */
    private String missingFundName;
    /**
     * Set once the stored plan has been loaded into the allocator, so later emissions of the data
     * stream neither clear nor reload the user's edits.
     */
    private boolean stateRestored;
    /**
     * Set when the fund picker is launched, so the fund shares chosen there survive the allocator
     * clearing in setupScreen.
     */
    private boolean fundPickerOpened;
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Latest combined emission from onAuthorized; null until the first one arrives.
     */
    private LoadedData loadedData;

    /**
     * Runs four checks in order and stops at the first failure, which shows its own message:
     * amount at most 350000, every fund at or above its minimum purchase, total share not above
     * 100 and not below 100. Together the last two pass only at exactly 100%.
     */
    private boolean validateMonthlyAmount(final FundsResponse fundsResponse, final int amount) {

        // Positive when the shares exceed 100, negative when short. Example: shares 70 and 50 give
        // 20, so the third check fails with "20%"; shares 40 and 40 give -20, so the fourth fails
        // with "20%" via Math.abs.
        final int sum = getTotalShares() - 100;
        // Java evaluates each call's arguments left to right, so hasFundBelowMinimum updates
        // missingFundName before the getString that uses it.
        return Validators.dispatchError(getActivity(), amount <= 350000, getString(R.string.funds_monthly_savings_maximum_amount)) &&
               Validators.dispatchError(getActivity(), !hasFundBelowMinimum(fundsResponse), getString(R.string.funds_monthly_savings_minimum_amount, missingFundName)) &&
               Validators.dispatchError(getActivity(), (sum == 0 || sum < 0), getString(R.string.funds_monthly_savings_shares_exceed_limit, sum + "%")) &&
               Validators.dispatchError(getActivity(), (sum == 0 || sum > 0), getString(R.string.funds_monthly_savings_shares_below_limit, Math.abs(sum) + "%"));
    }

    /**
     * Fails when no fund share has been added to the allocator, showing a fixed message.
     */
    private boolean validateFundsSelected() {

        return Validators.dispatchError(getActivity(), PortfolioAllocator.INSTANCE.getItems().size() > 0, "Välj minst en fond att månadspara i.");
    }

    /**
     * Both pause months must be chosen; only called when editing with the pause switch on.
     */
    private boolean validatePauseDates() {

        return Validators.dispatchError(getActivity(), pauseStartDate != null, getString(R.string.funds_pause_dates_not_set)) &&
               Validators.dispatchError(getActivity(), pauseStopDate != null, getString(R.string.funds_pause_dates_not_set));
    }

    /**
     * Guards the launch of the fund list: a blank or zero amount and a full set of twelve funds
     * each show an error, track an ErrorEvent and return without opening anything.
     */
    private void openFundPicker() {
        int amount = binding.amount.getText().toString().isEmpty() ? 0 : Integer.valueOf(binding.amount.getText().toString());
        dismissMessage();
        if (amount == 0) {
            analytics.track(new ErrorEvent(getString(R.string.funds_monthly_savings_amount_missing), ""));
            showMessageText(getString(R.string.funds_monthly_savings_amount_missing));
            return;
        }
        // Twelve is the largest number of funds allowed, so adding one more is refused here before
        // the picker opens.
        if (PortfolioAllocator.INSTANCE.getItems().size() == 12) {
            analytics.track(new ErrorEvent(getString(R.string.funds_monthly_savings_maximum_funds), ""));
            showMessageText(getString(R.string.funds_monthly_savings_maximum_funds));
            return;
        }
        // Lets the picker add shares to the allocator; onDestroyView turns it off again.
        PortfolioAllocator.INSTANCE.allocationEnabled = true;
        fundPickerOpened = true;
        Intent intent = new Intent(getActivity(), FundListActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Creates the plan on an io thread and delivers results on the main thread; the saving dialog
     * appears on subscribe and is dismissed in both outcomes.
     */
    private void saveNewMonthlySavings(final MonthlySavings msavings) {

        disposables.add(getSession()
        .createMonthlySavings(fundDepot.getId(), msavings)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Disposable subscription) -> showSavingProgress(subscription))
        .subscribe(() -> onSaveSuccess(), (Throwable error) -> onSaveError(error)));
    }

    /**
     * Immutable snapshot of one combined emission of depots, funds and accounts. The static
     * getters take the instance as an argument and are called through the instance in this class.
     */
    private static class LoadedData {
        private final FundDepotList     depotList;
        private final FundsResponse     fundsResponse;
        private final AccountsResponse  accountsResponse;

        public LoadedData(FundDepotList depotList, FundsResponse fundsResponse, AccountsResponse accountsResponse) {
            this.depotList = depotList;
            this.fundsResponse = fundsResponse;
            this.accountsResponse = accountsResponse;
        }

        static AccountsResponse getAccountsResponse(LoadedData val) {
            return val.accountsResponse;
        }

        static FundDepotList getDepotList(LoadedData val) {
            return val.depotList;
        }

        static FundsResponse getFundsResponse(LoadedData val) {
            return val.fundsResponse;
        }
    }

    /**
     * Used when not loading a stored plan. It keeps an account already chosen, since setupScreen
     * re-runs on each emission, and otherwise resolves the default payment account through
     * AccountLookup. If the pause switch is on, it also shows the pause fields again with any
     * months already picked.
     */
    private void restoreAccountAndPauseFields() {

        if (account != null) {
            selectAccount(account.getId());
        } else {
            AccountsResponse response = loadedData.getAccountsResponse(loadedData);
            selectAccount(AccountLookup.orDefaultPaymentAccountName(response.getDefaultAccountIdForPayments(), tracker));
        }

        if (binding.pauseMonthlySavings.isChecked()) {
            binding.pauseDateView.setVisibility(View.VISIBLE);
            if (pauseStartDate != null) {
                binding.pauseStartDate.setText(SavingsDateFormatter.formatMonthYear(pauseStartDate));
            }
            if (pauseStopDate != null) {
                binding.pauseEndDate.setText(SavingsDateFormatter.formatMonthYear(pauseStopDate));
            }
        }
    }

    /**
     * Trimmed amount field as an int, 0 when blank. Integer.valueOf throws NumberFormatException
     * for text that isn't a whole number or is beyond the int range.
     */
    private int getAmount() {
        int amount = 0;
        String val = binding.amount.getText().toString().trim();
        if (!val.isEmpty()) {
            amount = Integer.valueOf(val);
        }
        return amount;
    }

    /**
     * Returns the current moment, or the same moment one month later. The depot's start date is
     * parsed to midnight, so a start date of today already counts as before now and gives no
     * shift. Only a later date moves the result a month ahead, and a date that fails to parse
     * leaves it at now.
     */
    private Date computeStartDate() {
        // If the fund depot has a start date that is not before today, move one month ahead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", UiHelper.getSwedishLocale());
        Date today = Calendar.getInstance().getTime();
        Calendar cal = Calendar.getInstance();

        if (SavingsDateFormatter.hasStartDate(fundDepot)) {

            try {
                if (!sdf.parse(fundDepot.getMonthlySavings().getStartDate()).before(today)) {
                    cal.add(Calendar.MONTH, 1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return cal.getTime();
    }

    /**
     * How much the fund's minimum purchase exceeds this fund's part of the monthly amount.
     * Example: amount 1000 at 30% gives 300; a minimum of 500 leaves 200 missing.
     */
    private double computeMissingAmount(final FundsResponse fundsResponse, final FundShare fundShare) {
        final Fund fund = getSession().getFundsStore().findFund(fundsResponse.getFunds(), fundShare.getFundId());
        // Dividing by 100.0 keeps the fraction; integer division would make 30/100 zero.
        final double share = getAmount() * (fundShare.getPercentage() / 100.0);
        return minimumBuyAmount(fund) - share;
    }

    /**
     * The fund's minimum purchase. One that can't be parsed counts as 0, as on the buy screen.
     */
    private static double minimumBuyAmount(final Fund fund) {
        try {
            return Double.parseDouble(fund.getMinimumBuyAmount());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Shows the month and year of the depot list's next monthly draw when that date lies in the
     * future, with a trailing " *". A missing, empty or past date falls back to the generic text.
     */
    private String formatNextDrawDate(final FundDepotList fundDepotList) {
        String nextDrawDate = fundDepotList.getNextMonthlySavingsStartDate();

        if (nextDrawDate != null && !nextDrawDate.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", UiHelper.getSwedishLocale());
            Date date = null;
            try {
                date = sdf.parse(nextDrawDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar start = Calendar.getInstance();
            start.setTime(date);

            // A fresh Calendar holds the current time, so only a draw date after now gets the
            // month label.
            Calendar end = Calendar.getInstance();
            end.getTime();

            if (end.before(start)) {
                // Calendar.MONTH is zero-based, matching the index into
                // DateFormatSymbols.getMonths().
                int month = start.get(Calendar.MONTH);
                int year = start.get(Calendar.YEAR);
                DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                String[] months = dfs.getMonths();
                // The first letter is upper-cased because month names in some locales, Swedish
                // among them, are written in lower case.
                return Character.toUpperCase(months[month].charAt(0)) + months[month].substring(1) + " " + year + " *";
            }
        }

        // Fallback to generic text
        return getString(R.string.funds_monthly_savings_draw_date);
    }

    /**
     * Sum of all share percentages in the allocator; 0 when it is empty.
     */
    private int getTotalShares() {
        int total = 0;
        for (FundShare share : PortfolioAllocator.INSTANCE.getItems()) {
            total += share.getPercentage();
        }
        return total;
    }

    /**
     * Finds the first fund whose part of the amount is under its minimum purchase and records its
     * name. Example: amount 1000 split 50/50 with minimums 100 and 600 stops at the second fund,
     * since 500 < 600. With no shortfall the name is reset to empty.
     */
    private boolean hasFundBelowMinimum(final FundsResponse fundsResponse) {
        for (FundShare share : PortfolioAllocator.INSTANCE.getItems()) {
            final double amount = getAmount() * (share.getPercentage() / 100.0);
            final Fund fund = getSession().getFundsStore().findFund(fundsResponse.getFunds(), share.getFundId());
            if (amount < minimumBuyAmount(fund)) {
                missingFundName = fund.getName();
                return true;
            }
        }
        missingFundName = "";
        return false;
    }

    private void showSavingProgress(Disposable subscription) throws Exception {

        LoadingDialogs.showFragmentLoadingRes(this, R.string.saving, null, null);
    }

    /**
     * Reached only from saveNewMonthlySavings, where editingExisting is false, so the receipt
     * screen opens before this activity finishes.
     */
    private void onSaveSuccess() throws Exception {

        LoadingDialogs.dismiss(null);
        analytics.track(MonthlySavingCompleteEvent.INSTANCE);
        if (!editingExisting) {
            Intent intent = new Intent(getActivity(), MonthlySavingReceiptActivity.class);
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * Dismisses the saving dialog before the base class handles the error.
     */
    private void onSaveError(final Throwable error) throws Exception {

        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    /**
     * Removes the share and rebuilds every row, so a last remaining fund gets its slider locked.
     */
    private void onFundRemoved(final FundShare fundShare, final FundsResponse fundsResponse, View view2) {
        PortfolioAllocator.INSTANCE.remove(fundShare);
        renderFundRows(fundsResponse);
    }

    /**
     * Passes the row's SEK text view so the calculator starts from the amount shown for that fund.
     */
    private void onCalculateFeeClicked(final FundsResponse fundsResponse, final FundShare fundShare, final TextView amountTextView, View view2) {
        openCostCalculator(fundsResponse, fundShare, amountTextView);
    }

    private void showLoadingProgress(Subscription subscription) throws Exception {

        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * Called on every emission of the combined stream, not just the first; the stored snapshot is
     * what later validation, account lookup and pickers read.
     */
    private void onDataLoaded(LoadedData data) throws Exception {

        LoadingDialogs.dismiss(null);
        loadedData = data;
        setupScreen(loadedData.getDepotList(loadedData), loadedData.getFundsResponse(loadedData));
    }

    /**
     * Dismisses the loading dialog and leaves the error to the base class.
     */
    private void onDataError(final Throwable error) throws Exception {

        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    private void onChooseAccountClicked(View view2) {
        showAccountPicker();
    }

    private void onChooseFundsClicked(View view2) {
        openFundPicker();
    }

    /**
     * Turning the switch on shows the pause fields and defaults the start to computeStartDate's
     * month. Turning it off only hides them; the dates are kept but submit ignores them while the
     * switch is off.
     */
    private void onPauseToggled(final CompoundButton buttonView, final boolean isChecked) {

        if (isChecked) {
            binding.pauseDateView.setVisibility(View.VISIBLE);

            // Default the pause start to the computed start month.
            Calendar cal = Calendar.getInstance();
            cal.setTime(computeStartDate());
            pauseStartDate = cal.getTime();
        } else {
            binding.pauseDateView.setVisibility(View.GONE);
        }
    }

    private void onMifidInfoClicked(View view2) {
        openMifidInfo();
    }

    private void onStartMonthClicked(View view2) {
        showStartMonthPicker();
    }

    /**
     * The end picker's range is built from pauseStartDate, so the click does nothing until a start
     * month is chosen.
     */
    private void onEndMonthClicked(View view2) {
        if (pauseStartDate != null) {
            showEndMonthPicker();
        }
    }

    private void onSaveClicked(View view2) {
        onSaveRequested();
    }

    /**
     * The dialog lists the adapter's items in the same order, so the clicked index selects the
     * matching account.
     */
    private void onAccountPicked(AccountNumberAdapter accountAdapter, DialogInterface dialog, int which) {
        dialog.dismiss();
        Account account = (Account) accountAdapter.getItem(which);
        selectAccount(account.getId());
    }

    /**
     * Index maps straight to the month at that position in the end picker's adapter.
     */
    private void onPauseEndPicked(MonthPickerAdapter monthPickerAdapter, DialogInterface dialog, int which) {
        dialog.dismiss();
        Date date = monthPickerAdapter.getItem(which);
        setPauseStopDate(date);
    }

    /**
     * Choosing a new start month also clears the stop month through setPauseStartDate.
     */
    private void onPauseStartPicked(MonthPickerAdapter monthPickerAdapter, DialogInterface dialog, int which) {
        dialog.dismiss();
        Date date = monthPickerAdapter.getItem(which);
        setPauseStartDate(date);
    }

    /**
     * Same saving dialog as for a new plan; the subscription itself is unused.
     */
    private void showUpdateProgress(Disposable subscription) throws Exception {

        LoadingDialogs.showFragmentLoadingRes(this, R.string.saving, null, null);
    }

    /**
     * Tracks the change event, dismisses the dialog and finishes the activity.
     */
    private void onUpdateSuccess() throws Exception {

        analytics.track(MonthlySavingChangeEvent.INSTANCE);
        LoadingDialogs.dismiss(null);
        if (!editingExisting) {
            Intent intent = new Intent(getActivity(), MonthlySavingReceiptActivity.class);
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * Dismisses the dialog before handing the error to the base class.
     */
    private void onUpdateError(final Throwable error) throws Exception {

        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    /**
     * Rebuilds the rows for the selected fund shares.
     */
    private void renderFundRows(final FundsResponse fundsResponse) {

        // Called on setup, on every amount edit and after a removal. Each row is attached to its
        // FundShare, so updateFundRow and rebalanceOtherFund can find its widgets later.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Needs the fragment's view to exist, so this must not run before onCreateView.
        final LinearLayout fundSharesList = getView().findViewById(R.id.fund_shares_list);

        fundSharesList.removeAllViews();
        // The depot number is visible only while at least one fund is chosen.
        binding.fundDepotNumber.setVisibility(View.GONE);

        if (PortfolioAllocator.INSTANCE.getItems().size() > 0) {
            binding.fundDepotNumber.setVisibility(View.VISIBLE);
        }
        for (final FundShare fundShare : PortfolioAllocator.INSTANCE.getItems()) {

            // Create fund row element
            final LinearLayout fundRow = (LinearLayout) inflater.inflate(R.layout.fund_monthly_saving_shares, null, false);

            // Store parent view in fund share to be able to get data from elements later.
            fundShare.setView(fundRow);

            final TextView fundName = fundRow.findViewById(R.id.fund_name);
            final ImageView delete = fundRow.findViewById(R.id.delete);
            delete.setOnClickListener((View v) -> onFundRemoved(fundShare, fundsResponse, v));

            final TextView sharesInPercent = fundRow.findViewById(R.id.shares_in_percent);
            final TextView sharesInSek = fundRow.findViewById(R.id.shares_in_sek);
            final SeekBar shares = fundRow.findViewById(R.id.shares);
            final Button calculateFundCostButton = fundRow.findViewById(R.id.calculate_fund_fee_button);

            // The progress is set before the change listener is attached, so filling the row does
            // not trigger a rebalance.
            shares.setProgress(fundShare.getPercentage());
            updateShareTexts(sharesInPercent, sharesInSek, shares.getProgress());
            updateFundRow(fundsResponse, fundShare);

            /**
             * Disable dragging if only one share is added.
             */
            if (PortfolioAllocator.INSTANCE.getItems().size() == 1) {
                // Consuming every touch blocks dragging, which keeps a lone fund at its current
                // percentage.
                shares.setOnTouchListener((View v, MotionEvent event) -> { return true; });
            }

            shares.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    dismissMessage();
                    // The new percentage is stored first so the rebalance and the left-to-share
                    // total both see it.
                    fundShare.setPercentage(progress);

                    /**
                     * If two funds are added, set the other fund's share so they sum to 100%.
                     */
                    rebalanceOtherFund(fundShare);

                    /**
                     * Update share texts and the amount left to share.
                     */
                    updateShareTexts(sharesInPercent, sharesInSek, progress);
                    updateFundRow(fundsResponse, fundShare);
                }
            });
            // Looks up the fund's display name in the loaded fund list.
            fundName.setText(getSession()
                             .getFundsStore()
                             .findFund(fundsResponse.getFunds(), fundShare.getFundId())
                             .getName());

            fundSharesList.addView(fundRow);

            // Each row's calculator button is bound to its own fund share and SEK text view.
            calculateFundCostButton.setOnClickListener((View v) -> onCalculateFeeClicked(fundsResponse, fundShare, sharesInSek, v));
        }
    }

    private void onSaveRequested() {

        submitMonthlySavings();
    }

    /**
     * Validates funds, then amount, then account, then builds one MonthlySavingFund per share in
     * allocator order. An edit with the pause switch on also needs both months and sends them as
     * the first day of the start month and the last day of the stop month. Otherwise, and for
     * every new plan, the pause fields go empty.
     */
    private void submitMonthlySavings() {
        if (validateFundsSelected() && validateMonthlyAmount(loadedData.getFundsResponse(loadedData), getAmount()) && validateAccountSelected()) {

            final List<MonthlySavingFund> funds = new ArrayList<MonthlySavingFund>();
            for (FundShare fundShare : PortfolioAllocator.INSTANCE.getItems()) {
                funds.add(new MonthlySavingFund(fundShare.getFundId(), "", fundShare.getPercentage()));
            }

            if (editingExisting) {
                MonthlySavings monthlySavings = null;

                if (binding.pauseMonthlySavings.isChecked()) {
                    if (!validatePauseDates()) {
                        return;
                    }
                    monthlySavings = MonthlySavings.createMonthlySavings(account.getId(), getAmount(), funds,
                                                                         SavingsDateFormatter.formatFirstOfMonth(pauseStartDate),
                                                                         SavingsDateFormatter.formatLastDayOfMonth(pauseStopDate));

                } else {
                    monthlySavings = MonthlySavings.createMonthlySavings(account.getId(), getAmount(), funds, "", "");
                }

                updateMonthlySavings(monthlySavings);

            } else {
                MonthlySavings monthlySavings = MonthlySavings.createMonthlySavings(account.getId(), getAmount(), funds, "", "");
                saveNewMonthlySavings(monthlySavings);
            }

            // Runs as soon as the request is started, before its result arrives, so the account is
            // remembered even if saving fails. A failed pause-date check returns before this line.
            tracker.setString(AppSettings.SettingKey.ACCOUNT_INVEST, account.getId());
        }
    }

    /**
     * The label and the field are set together so they always show the same month.
     */
    private void setPauseStopDate(Date date) {
        binding.pauseEndDate.setText(SavingsDateFormatter.formatMonthYear(date));
        pauseStopDate = date;
    }

    /**
     * The stop month is cleared because the end picker's range starts at the start month, so an
     * older stop month could fall outside it.
     */
    private void setPauseStartDate(Date date) {
        binding.pauseStartDate.setText(SavingsDateFormatter.formatMonthYear(date));
        pauseStartDate = date;
        binding.pauseEndDate.setText("");
        pauseStopDate = null;
    }

    /**
     * Resolves the id against the latest loaded accounts. When it isn't found, account becomes
     * null and the name and balance labels keep their previous text.
     */
    private void selectAccount(final String accountId) {
        AccountsResponse response = loadedData.getAccountsResponse(loadedData);
        account = getSession().getAccountStore().findAccount(response.getAccounts(), accountId);

        if (account != null) {
            binding.accountName.setText(account.getName());
            binding.accountBalance.setText(CurrencyFormat.formatSwedishCurrency(Double.valueOf(account.getAvailableAmount())));
        }
    }

    /**
     * Looks up the depot again from loadedData rather than a parameter, then shows the depot's
     * name in endDateText and its account number in fundDepotName.
     */
    private void loadFundDepot() {

        final String fundDepotId = getActivity().getIntent().getStringExtra("fundDepotId");
        fundDepot = FundDepotUtil.getFundDepot(loadedData.getDepotList(loadedData), fundDepotId);

        binding.endDateText.setText(fundDepot.getName());
        binding.fundDepotName.setText(fundDepot.getAccountNumber());
    }

    /**
     * Loads the stored plan into the form. Setting the amount text fires the TextWatcher
     * registered earlier in setupScreen. The stored amount is cut to its whole part, so 1500.75
     * shows as 1500.
     */
    private void restoreFromMonthlySavings(final FundsResponse fundsResponse) {
        PortfolioAllocator.INSTANCE.getItems().clear();
        final MonthlySavings monthlySavings = fundDepot.getMonthlySavings();

        selectAccount(monthlySavings.getAccountId());
        // Double.valueOf then intValue cuts off any decimals rather than rounding.
        binding.amount.setText(String.valueOf(Double.valueOf(monthlySavings.getAmount()).intValue()));
        for (MonthlySavingFund fund : monthlySavings.getDistribution()) {
            final FundShare share = new FundShare(fund.getFundId());
            share.setPercentage(fund.getPercentage());
            PortfolioAllocator.INSTANCE.add(share, false);
        }

        loadFundDepot();
        renderFundRows(fundsResponse);
        // Marks the restore as done so later emissions keep the user's edits.
        stateRestored = true;
    }

    /**
     * Runs on every data emission: it registers listeners, decides whether to keep the allocator's
     * shares, then fills either the stored plan or the account and pause fields. It finishes by
     * applying the layout for editing.
     */
    private void setupScreen(FundDepotList fundDepotList, final FundsResponse fundsResponse) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        analytics.trackScreen(ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_EDIT);
        binding.accountSpinner.setOnClickListener((View v) -> onChooseAccountClicked(v));
        binding.chooseFundsButton.setOnClickListener((View v) -> onChooseFundsClicked(v));
        binding.pauseMonthlySavings.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> onPauseToggled(button, checked));
        binding.infoFundButton.setOnClickListener((View v) -> onMifidInfoClicked(v));
        binding.pauseStartDateView.setOnClickListener((View v) -> onStartMonthClicked(v));
        binding.pauseEndDateView.setOnClickListener((View v) -> onEndMonthClicked(v));
        binding.saveButton.setOnClickListener((View v) -> onSaveClicked(v));
        binding.amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dismissMessage();
                renderFundRows(fundsResponse);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A fresh visit drops shares left in the singleton by an earlier screen. Coming back from
        // the fund picker, or after a restore, keeps them.
        if (!fundPickerOpened && !stateRestored) {
            PortfolioAllocator.INSTANCE.getItems().clear();
        }

        renderFundRows(fundsResponse);
        binding.chooseFundsButton.setText(getString(R.string.funds_choose_funds));

        if (PortfolioAllocator.INSTANCE.getItems().size() > 0) {
            binding.chooseFundsButton.setText(getString(R.string.funds_choose_more_funds));
        }

        final String fundDepotId = getActivity().getIntent().getStringExtra("fundDepotId");
        fundDepot = FundDepotUtil.getFundDepot(fundDepotList, fundDepotId);

        editingExisting = getActivity().getIntent().getBooleanExtra("changeMonthlySavings", false);

        // The stored plan is loaded only once; later emissions take the else branch, which keeps
        // the current selections.
        if (editingExisting && !stateRestored) {
            restoreFromMonthlySavings(fundsResponse);
        } else {
            loadFundDepot();
            restoreAccountAndPauseFields();
            renderFundRows(fundsResponse);
        }

        binding.startDateText.setText(formatNextDrawDate(fundDepotList));

        if (editingExisting) {
            binding.pauseMonthlySavingsView.setVisibility(View.VISIBLE);
            binding.startMonth.setVisibility(View.GONE);
            binding.withdrawView.setVisibility(View.GONE);
            binding.saveButton.setText(getString(R.string.save));

            // Check if it is paused
            if (SavingsDateFormatter.hasPauseStartDate(fundDepot.getMonthlySavings())) {
                // setChecked fires onPauseToggled, which sets a default start; the stored start
                // then overrides it. The stop month must be set after the start, because setting
                // the start clears it.
                binding.pauseMonthlySavings.setChecked(true);
                setPauseStartDate(UiHelper.parseIsoDate(fundDepot.getMonthlySavings().getPauseStartDate()));
                setPauseStopDate(UiHelper.parseIsoDate(fundDepot.getMonthlySavings().getPauseStopDate()));
            }
        }
    }

    /**
     * Lists only accounts the adapter accepts for PaymentFrom. Each entry shows the name and the
     * available balance, in the adapter's order, so onAccountPicked can map the clicked index
     * back.
     */
    private void showAccountPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.choose_account));
        AccountNumberAdapter accountAdapter = AccountNumberAdapter.createForAccountsWithSavings(getActivity(),
                                                                            loadedData.getAccountsResponse(loadedData).getAccounts().getAllAccounts(),
                AccountValidFor.PaymentFrom,
                                                                            true);

        List<String> adapterItems = new ArrayList<String>();

        for (int i = 0; i < accountAdapter.getCount(); i++) {
            adapterItems.add(accountAdapter.getItem(i).getName() + " " + CurrencyFormat.formatSwedishCurrency(Double.valueOf(accountAdapter.getItem(i).getAvailableAmount())));
        }
        builder.setItems(adapterItems.toArray(new CharSequence[adapterItems.size()]), (DialogInterface dialog, int which) -> onAccountPicked(accountAdapter, dialog, which));
        builder.create().show();
    }

    /**
     * Opens the cost calculator for one fund in a browser-type view. The amount is the row's SEK
     * text up to the first comma. If any chosen fund is under its minimum, or that text is empty,
     * the fund's minimum purchase is sent instead. The link comes from production or test
     * resources depending on the environment.
     */
    private void openCostCalculator(final FundsResponse fundsResponse, final FundShare fundShare, final TextView amountTextView) {

        Fund fund = getSession()
                    .getFundsStore()
                    .findFund(fundsResponse.getFunds(), fundShare.getFundId());

        final String amountFromTextView = amountTextView.getText().toString().split(",")[0];
        String amount = hasFundBelowMinimum(fundsResponse) || amountFromTextView.isEmpty()
                ? fund.getMinimumBuyAmount() : amountFromTextView;
        String calculatorLink = AppEnvironment.isProduction() ? getString(R.string.calculate_fund_cost_link) : getString(R.string.calculate_fund_cost_link_test);

        Uri.Builder builder = null;
        if (fund != null) {
            builder = Uri.parse(calculatorLink).buildUpon().appendQueryParameter("fundId", fund.getId())
                      .appendQueryParameter("amount", amount);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(builder)));
        // With FLAG_ACTIVITY_NO_HISTORY the opened activity is not kept in the back stack once the
        // user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    /**
     * Offers months from the pause start up to six months after it, each label formatted by
     * SavingsDateFormatter.
     */
    private void showEndMonthPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Välj slutmånad");

        Calendar start = Calendar.getInstance();
        start.setTime(pauseStartDate);

        Calendar end = Calendar.getInstance();
        end.setTime(start.getTime());
        end.add(Calendar.MONTH, 6);

        MonthPickerAdapter monthPickerAdapter = MonthPickerAdapter.create(getActivity(), start, end);

        List<String> adapterItems = new ArrayList<String>();
        for (int i = 0; i < monthPickerAdapter.getCount(); i++) {
            adapterItems.add(SavingsDateFormatter.formatMonthYear(monthPickerAdapter.getItem(i)));
        }

        builder.setItems(adapterItems.toArray(new CharSequence[adapterItems.size()]), (DialogInterface dialog, int which) -> onPauseEndPicked(monthPickerAdapter, dialog, which));
        builder.create().show();
    }

    /**
     * Offers months from computeStartDate up to five months after it; the dialog's positions match
     * the adapter's items.
     */
    private void showStartMonthPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Välj startmånad");

        Calendar start = Calendar.getInstance();
        start.setTime(computeStartDate());

        Calendar end = Calendar.getInstance();
        end.setTime(computeStartDate());
        end.add(Calendar.MONTH, 5);

        MonthPickerAdapter monthPickerAdapter = MonthPickerAdapter.create(getActivity(), start, end);

        List<String> adapterItems = new ArrayList<String>();
        for (int i = 0; i < monthPickerAdapter.getCount(); i++) {
            adapterItems.add(SavingsDateFormatter.formatMonthYear(monthPickerAdapter.getItem(i)));
        }

        builder.setItems(adapterItems.toArray(new CharSequence[adapterItems.size()]), (DialogInterface dialog, int which) -> onPauseStartPicked(monthPickerAdapter, dialog, which));
        builder.create().show();
    }

    /**
     * Updates fund row by checking if there are enough money
     * to share to the fund in relation to total amount to save.
     */
    private void updateFundRow(final FundsResponse fundsResponse, final FundShare fundShare) {

        final View fundRow = fundShare.getView();

        TextView missingAmount = fundRow.findViewById(R.id.missing_amount);
        TextView missingAmountText = fundRow.findViewById(R.id.missing_amount_text);
        TextView amountInSek = fundRow.findViewById(R.id.shares_in_sek);

        missingAmount.setVisibility(View.GONE);
        missingAmountText.setVisibility(View.GONE);
        amountInSek.setTextColor(getResources().getColor(R.color.textRegular));

        final Fund fund = getSession().getFundsStore().findFund(fundsResponse.getFunds(), fundShare.getFundId());
        final double amount = getAmount() * (fundShare.getPercentage() / 100.0);

        if (amount < minimumBuyAmount(fund)) {
            missingAmount.setText(CurrencyFormat.formatSwedishCurrency(Double.valueOf(computeMissingAmount(fundsResponse, fundShare))));
            missingAmount.setVisibility(View.VISIBLE);
            missingAmountText.setVisibility(View.VISIBLE);
            amountInSek.setTextColor(Color.RED);
        }
    }

    /**
     * Keeps two funds summing to 100 by setting the other one to the remainder. With one fund, or
     * three or more, nothing is adjusted and the total is left to validation.
     */
    private void rebalanceOtherFund(FundShare fundShare) {
        if (PortfolioAllocator.INSTANCE.getItems().size() == 2) {
            for (FundShare otherFund : PortfolioAllocator.INSTANCE.getItems()) {
                if (!otherFund.equals(fundShare)) {
                    otherFund.setPercentage(100 - fundShare.getPercentage());

                    final View fundRow = otherFund.getView();
                    final TextView sharesInPercent = fundRow.findViewById(R.id.shares_in_percent);
                    final TextView sharesInSek = fundRow.findViewById(R.id.shares_in_sek);
                    final SeekBar shares = fundRow.findViewById(R.id.shares);

                    shares.setProgress(otherFund.getPercentage());
                    updateShareTexts(sharesInPercent, sharesInSek, shares.getProgress());
                    break;
                }
            }
        }
    }

    /**
     * Sends the changed plan for the depot on an io thread with results on the main thread; the
     * dialog appears on subscribe.
     */
    private void updateMonthlySavings(final MonthlySavings msavings) {

        disposables.add(getSession()
        .updateMonthlySavings(fundDepot.getId(), msavings)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Disposable subscription) -> showUpdateProgress(subscription))
        .subscribe(() -> onUpdateSuccess(), (Throwable error) -> onUpdateError(error)));
    }

    /**
     * Fails with a fixed message when no account resolved in selectAccount.
     */
    private boolean validateAccountSelected() {

        return Validators.dispatchError(getActivity(), account != null, "Ange vilket konto månadssparandet ska dras från.");
    }

    /**
     * Updates one row's percent and SEK labels and the screen-wide amount left to share. Example:
     * amount 2000, a row at 25% shows 500; shares totalling 110 leave -10 %, shown in red as -200.
     */
    private void updateShareTexts(final TextView sharesInPercent, final TextView sharesInSek, final int progress) {

        sharesInPercent.setText(progress + " %");
        Double amount = new Double(getAmount());
        Double percentage = progress / 100.0;
        // A blank or zero amount shows zero instead of multiplying it.
        sharesInSek.setText(amount > 0 ? CurrencyFormat.formatSwedishCurrency(amount * percentage) : CurrencyFormat.formatSwedishCurrency(0.0));
        final int sum = 100 - getTotalShares();

        if (sum < 0) {
            binding.leftToShare.setTextColor(getResources().getColor(R.color.red));
            binding.leftToShareSek.setTextColor(getResources().getColor(R.color.red));
        } else {
            binding.leftToShare.setTextColor(getResources().getColor(R.color.textRegular));
            binding.leftToShareSek.setTextColor(getResources().getColor(R.color.textRegular));
        }
        binding.leftToShare.setText(sum + " %");
        binding.leftToShareSek.setText(CurrencyFormat.formatSwedishCurrency(Double.valueOf(getAmount()) * (sum / 100.0)));
    }

    @Override
    public void onAuthorize() {

        // Delegates to the base class's session check.
        checkSession();
    }

    @Override
    public void onAuthorized() {

        // combineLatest emits once all three streams have produced a value, then again whenever
        // any of them emits, each time with the latest of all three.
        disposables.add(Flowable.combineLatest(
                      getSession().getFundDepotStore().fundDepotsStream(),
                      getSession().getFundsStore().observeFunds(),
                      getSession().getAccountStore()
                      .accountsStream(),
                      (FundDepotList fundDepotList, FundsResponse fundsResponse, AccountsResponse accountsResponse) -> new LoadedData(fundDepotList, fundsResponse, accountsResponse))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSubscribe((Subscription d) -> showLoadingProgress(d))
                      .subscribe((LoadedData response) -> onDataLoaded(response),
                          (Throwable error) -> onDataError(error)));
    }

    /**
     * Opens the link from the production or test string resource, chosen by the environment.
     */
    protected void openMifidInfo() {
        String mifidInfoLink = AppEnvironment.isProduction() ? getString(R.string.mifid_info_link) : getString(
                                   R.string.mifid_info_link_test);

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mifidInfoLink)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the binding; every method that touches the views relies on it.
        binding = MonthlySavingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear();
    }

    @Override
    public void onDestroyView() {

        // Turns off the allocation flag that openFundPicker turned on before the view goes away.
        PortfolioAllocator.INSTANCE.allocationEnabled = false;
        super.onDestroyView();
    }
}
