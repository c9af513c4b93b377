/*
 * Shows one fund depot's monthly saving and lets the user change or delete it. Once authorized,
 * the screen combines the depot, delayed customer information and account streams. Each combined
 * emission is bound into the view, and that binding also stores the depot id and monthly saving
 * that later actions read. The edit button and the delete menu appear only when the depot and
 * saving allow changes. Confirming delete sends the delete request and, on success, opens a
 * receipt and finishes the activity; every subscription is held in one composite that onDestroy
 * disposes.
 */
package se.velvivio.ui.funds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.ErrorEvent;
import app.analytics.MonthlySavingRemoveEvent;
import app.analytics.OutboundLinkClickEvent;
import app.base.AppEnvironment;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.databinding.MonthlySavingDetailsBinding;
import app.di3.ServiceLocator;
import he.SavingsDateFormatter;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.provider.ProviderHolder;
import app.repository.AccountStore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.MonthlySavingFund;
import se.velvivio.api.domain.MonthlySavings;
import se.velvivio.api.domain.extensions.FundDepotUtil;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse;
import se.velvivio.ui.widget.SectionedListAdapter;

public class MonthlySavingsDetailsFragment extends BaseFragment {

    /**
     * Holds the load and delete subscriptions. onChangeResult clears it so it can subscribe again,
     * while onDestroy disposes it for good, after which RxJava disposes anything added at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private MonthlySavingDetailsBinding binding;
    /**
     * Read from the activity intent in bindDepot. The delete request and the change screen both
     * use it, so they depend on the details having been bound first.
     */
    private String depotId;
    /**
     * Set in bindDepot from the selected depot. buildFundItems reads its amount and distribution,
     * so the fund list can only be built after a bind.
     */
    private MonthlySavings monthlySavings;

    /**
     * Asks the user to confirm removal. Only the positive button leads to the delete request, and
     * the dialog can also be dismissed with back because it is cancelable.
     */
    private void showDeleteConfirmation() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String message = getString(R.string.funds_delete_monthly_saving_dialog_message);

        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> ignoreClick(dialog, which));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which));
        builder.create().show();
    }

    /**
     * Marks the fund list as expanded and gives it a fresh adapter built from the current monthly
     * saving, so a rebind replaces the earlier rows instead of adding to them.
     */
    private void showDistribution() {
        binding.fundListView.setExpanded(true);
        binding.fundListView.setAdapter(createAdapter());
    }

    /**
     * Builds one row per fund in the distribution, showing the name, the percentage with a percent
     * sign, and that fund's share of the monthly amount, keyed by fund id. An empty distribution
     * gives an empty list.
     */
    private List<SectionedListAdapter.ListItem> buildFundItems() {
        final List<SectionedListAdapter.ListItem> fundItems = new ArrayList<>();

        for (final MonthlySavingFund fundDistribution : monthlySavings.getDistribution()) {
            // Dividing by 100.0 keeps the fraction as a double. For example, 1000 a month at 25
            // percent gives 1000 * 0.25 = 250.0.
            final double calculatedAmount = monthlySavings.getAmount() * (fundDistribution.getPercentage() / 100.0);
            fundItems.add(new SectionedListAdapter.ListItem(
                    fundDistribution.getFundId(),
                    new Object[]{fundDistribution.getFundName(), fundDistribution.getPercentage() + "%", calculatedAmount},
                    R.layout.monthly_saving_fund_list_item,
                    new int[]{R.id.fund_name, R.id.shares_in_percent, R.id.shares_in_sek},
                    1, true, false));
        }

        return fundItems;
    }

    /**
     * Wraps the fund rows in a single section, titled with the monthly amount heading and using
     * its own section layout.
     */
    private List<SectionedListAdapter.SectionItem> buildSections() {
        final List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();
        sections.add(new SectionedListAdapter.SectionItem(getString(R.string.fund_shares_monthly_amount), buildFundItems(), R.layout.section_fund_list));

        return sections;
    }

    /**
     * Sends the delete request for the monthly saving of depotId on the legacy provider and shows
     * the removing dialog on subscribe. Success goes to onDeleted and failure to onDeleteError,
     * both on the main thread.
     */
    private void loadDetails() {
        disposables.add(
                getSession().deleteMonthlySavings(depotId)
                        .subscribeOn(ProviderHolder.getLegacyProvider())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showRemovingProgress(disposable))
                        .subscribe(() -> onDeleted(), e -> onDeleteError(e))
        );
    }

    /**
     * Opens the monthly saving screen for the same depot, passing the depot id and a true change
     * flag as extras.
     */
    private void openChangeMonthlySavings() {
        final Intent intent = new Intent(getActivity(), MonthlySavingActivity.class);
        intent.putExtra("fundDepotId", depotId);
        intent.putExtra("changeMonthlySavings", true);

        getActivity().startActivity(intent);
    }

    /**
     * Fills the screen from one combined emission. It looks up the depot named by the intent's id
     * and stores the id and monthly saving. It then shows the depot, account and amount details,
     * decides whether editing is allowed, shows any lock messages and the pause period, and
     * rebuilds the fund list. combineLatest can call this again whenever any source emits, so
     * every step here must be repeatable.
     */
    private void bindDepot(final FundDepotList fundDepotList, final DelayedCustomerInformationResponse depotResponse, final AccountsResponse accountsResponse) {

        final Intent intent = getActivity().getIntent();
        depotId = intent.getStringExtra("fundDepotId");

        final FundDepot fundDepot = FundDepotUtil.getFundDepot(fundDepotList, depotId);

        binding.fundDepotNameTextView.setText(fundDepot.getName());
        binding.fundDepotNumberTextView.setText(fundDepot.getDepotNumber());

        monthlySavings = fundDepot.getMonthlySavings();

        final AccountStore accountStore = getSession().getAccountStore();

        // The paying account is looked up in the current accounts response, and the same lookup
        // runs again for each field. If no account is found, the account name and balance views
        // keep what the layout gave them.
        if (accountStore.findAccount(accountsResponse.getAccounts(), monthlySavings.getAccountId()) != null) {
            binding.accountNameTextView.setText(accountStore.findAccount(accountsResponse.getAccounts(), monthlySavings.getAccountId()).getName());
            binding.accountBalanceTextView.setText(CurrencyFormat.formatSwedishCurrency(
                    accountStore.findAccount(accountsResponse.getAccounts(), monthlySavings.getAccountId()).getAvailableAmount()));
        }

        // The amount is formatted as Swedish currency with a per-month suffix. The draw date text
        // comes from the list's next start date, with the draw-date string passed as the fallback.
        binding.amountTextView.setText(CurrencyFormat.formatSwedishCurrency(monthlySavings.getAmount()) + "/mån");
        binding.withdrawDateTextView.setText(SavingsDateFormatter.formatStartDateOrDefault(fundDepotList.getNextMonthlySavingsStartDate(),
                getString(R.string.funds_monthly_savings_draw_date)));

        // Editing is offered only when the depot is unlocked, the customer response does not
        // require a fund KDK update, the saving permits changes and the owner is not a minor. In
        // that case the options menu, which holds delete, is enabled; otherwise the edit button is
        // removed and no delete menu appears.
        if (fundDepot.isLocked() || depotResponse.isMustUpdateFundKdk() || !monthlySavings.isCanChangeMonthlySaving() || fundDepot.isOwnerIsMinor()) {
            binding.editButton.setVisibility(View.GONE);
        } else {
            setHasOptionsMenu(true);
        }

        // Both messages below can appear in the same binding. Each is also logged as an error
        // event with an empty second field.
        if (!monthlySavings.isCanChangeMonthlySaving()) {
            analytics.logEvent(new ErrorEvent(getString(R.string.funds_monthly_savings_locked), ""));
            showMessageText(getString(R.string.funds_monthly_savings_locked));
        }

        if (fundDepot.isOwnerIsMinor()) {
            analytics.logEvent(new ErrorEvent(getString(R.string.funds_depot_owner_is_minor), ""));
            showMessageText(getString(R.string.funds_depot_owner_is_minor));
        }

        binding.editButton.setOnClickListener(v -> onChangeClick(v));
        binding.infoFundButton.setOnClickListener(v -> onMifidClick(v));

        // The pause block and its month range are shown only when the saving has a pause start
        // date, and hidden otherwise, so a later rebind without one clears it.
        if (SavingsDateFormatter.hasPauseStartDate(monthlySavings)) {
            binding.pauseView.setVisibility(View.VISIBLE);
            binding.pauseMonthsTextView.setText(SavingsDateFormatter.formatPauseRange(monthlySavings));
        } else {
            binding.pauseView.setVisibility(View.GONE);
        }

        showDistribution();
    }

    private SectionedListAdapter createAdapter() {
        return new SectionedListAdapter(getActivity(), buildSections());
    }

    // The negative button only closes the dialog.
    private static void ignoreClick(final DialogInterface dialogInterface, final int button) {
    }

    /**
     * Runs when the delete call is subscribed; the disposable argument is not used.
     */
    private void showRemovingProgress(final Disposable disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.removing, null, null);
    }

    /**
     * On a successful delete, this logs the removal, dismisses the loading dialog and opens the
     * receipt in delete mode. It then finishes this activity so back does not return to the
     * removed saving.
     */
    private void onDeleted() throws Exception {
        analytics.logEvent(MonthlySavingRemoveEvent.INSTANCE);

        LoadingDialogs.dismiss(null);

        final Intent intent = new Intent(getActivity(), MonthlySavingReceiptActivity.class);
        intent.putExtra("deleteMonthlySaving", true);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Dismisses the removing dialog before handing the error to handleError.
     */
    private void onDeleteError(Throwable e) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(e);
    }

    private void onChangeClick(final View view) {
        openChangeMonthlySavings();
    }

    private void onMifidClick(final View view) {
        openMifidInfo();
    }

    private void showLoadingProgress(Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * Dismisses the loading dialog, then unpacks the combined result into bindDepot.
     */
    private void onDetailsLoaded(final DetailsData detailsData) throws Exception {
        LoadingDialogs.dismiss(null);
        bindDepot(DetailsData.getFundDepotList(detailsData), DetailsData.getDepotResponse(detailsData), DetailsData.getAccounts(detailsData));
    }

    private void onLoadError(Throwable e) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(e);
    }

    /**
     * Handler for the positive confirmation button; it starts the delete through loadDetails.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        loadDetails();
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        analytics.logScreen(ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_DETAILS);

        // combineLatest first emits only after all three streams have emitted once, then emits
        // again whenever any of them emits, and each emission rebinds the screen. Work runs on the
        // legacy provider, results arrive on the main thread, and the loading dialog appears on
        // subscribe.
        disposables.add(
                Flowable.combineLatest(getSession().getFundDepotStore().fundDepotsStream(),
                        getSession().getDelayedCustomerInfoCache().load(),
                        getSession().getAccountStore().accountsStream(),
                        DetailsData::new)
                        .subscribeOn(ProviderHolder.getLegacyProvider())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> showLoadingProgress(subscription))
                        .subscribe(details -> onDetailsLoaded(details), e -> onLoadError(e))
        );
    }

    /**
     * Chooses the production or test MiFID link resource from the environment, logs the outbound
     * click, then opens the link with an ACTION_VIEW intent.
     */
    protected void openMifidInfo() {
        String mfidFundInfoLink;

        if (AppEnvironment.isProduction()) {
            mfidFundInfoLink = getString(R.string.mifid_info_link);
        } else {
            mfidFundInfoLink = getString(R.string.mifid_info_link_test);
        }

        analytics.logEvent(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_DETAILS, mfidFundInfoLink));

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mfidFundInfoLink)));
    }

    public void onChangeResult(int requestCode, int resultCode, Intent data) {
        // MonthlySavingDetailsActivity passes the result code first and the request code second.
        if (resultCode == 10 && requestCode == Activity.RESULT_OK) {
            // Clearing, unlike disposing, leaves the composite usable, so onAuthorized can
            // subscribe afresh. That reloads the details and logs the screen again.
            disposables.clear();
            onAuthorized();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = MonthlySavingDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending load or delete, so no callback touches the binding after the
        // fragment is destroyed.
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.delete) {
            showDeleteConfirmation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Combined result of the depot, customer information and account streams.
    private static class DetailsData {
        private final FundDepotList fundDepotList;
        private final DelayedCustomerInformationResponse depotResponse;
        private final AccountsResponse accountsResponse;

        DetailsData(FundDepotList fundDepotList, DelayedCustomerInformationResponse depotResponse, AccountsResponse accountsResponse) {
            this.fundDepotList = fundDepotList;
            this.depotResponse = depotResponse;
            this.accountsResponse = accountsResponse;
        }

        static AccountsResponse getAccounts(final DetailsData details) {
            return details.accountsResponse;
        }

        static DelayedCustomerInformationResponse getDepotResponse(final DetailsData details) {
            return details.depotResponse;
        }

        static FundDepotList getFundDepotList(final DetailsData details) {
            return details.fundDepotList;
        }
    }
}
