/*
 * Shows the details of one fund, picked by the "fundId" extra on the host activity's intent. Once
 * authorized, it combines the session's can-manage-funds flag with the fund store's observed list
 * and shows a loading dialog while subscribed. On each emission it looks up the fund, draws the
 * development graph, builds three tabs and wires the link and buy buttons. The graph URL is
 * rebuilt from the fund's graph link and the current period whenever the period dialog changes it.
 * Buying either adds the fund to the allocator list and finishes the activity, or starts
 * FundBuyActivity; canBuy and optionsMenu let the buy menu item reflect whichever of loading and
 * menu creation runs last.
 */
package se.velvivio.ui.funds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.select.DevelopmentPeriodAdapter;
import app.select.FundShare;

import app.analytics.ErrorEvent;
import app.analytics.OutboundLinkClickEvent;
import app.common.ImageLoader;
import app.common.LoadingDialogs;
import app.databinding.FundDetailsBinding;
import app.di3.ServiceLocator;
import app.extensions.ColorResolver;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundDevelopment;
import se.velvivio.api.domain.FundDevelopmentPeriod;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.util.SlidingTabLayout;
import se.velvivio.ui.widget.PortfolioAllocator;

public class FundDetailsFragment extends BaseFragment {

    /**
     * Tab positions, also passed to FundInfoTabFragment, which switches on them to choose the
     * layout it binds, so both classes must agree on these values.
     */
    static final int TAB_OVERVIEW = 0;
    static final int TAB_DEVELOPMENT = 1;
    static final int TAB_TRADING_HOURS = 2;

    /**
     * Holds the load subscription added in onAuthorized; onDestroy clears it so emissions stop
     * reaching a destroyed fragment.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private FundDetailsBinding binding;

    /**
     * Shared by the pager adapter and the tab colorizer, which both index it by pager position;
     * buildTabs fills it once.
     */
    private final List<TabInfo> tabs = new ArrayList<>();

    /**
     * Replaced on every load emission in showFund; the link, graph, period and buy methods all
     * read it, so they assume a load has finished.
     */
    private Fund fund;

    /**
     * Null until the user picks a period in the dialog; while null, the label and graph use the
     * longest available period. It survives later reloads, so a user's pick is kept.
     */
    private FundDevelopment.DevelopmentPeriod selectedPeriod;

    private Menu optionsMenu;
    /**
     * Stored by onFundLoaded so that onCreateOptionsMenu, if it runs after loading, can still set
     * the buy item's visibility.
     */
    private boolean canBuy;
    private final AnalyticsTracker analytics;

    /**
     * One tab entry; createFragment builds a new FundInfoTabFragment from its position and fund
     * id, so the tab content loads the fund on its own.
     */
    static class TabInfo {
        private final int iconRes;
        private final CharSequence title;
        private final int attrColor;
        private final int position;
        private final String fundId;

        public TabInfo(CharSequence title, int attrColor, int iconRes, int position, String fundId) {
            this.title = title;
            this.attrColor = attrColor;
            this.iconRes = iconRes;
            this.position = position;
            this.fundId = fundId;
        }

        public Fragment createFragment() {
            return FundInfoTabFragment.newInstance(position, fundId);
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getAttrColor() {
            return attrColor;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * Page count, titles and fragments all come from the shared tabs list. FragmentPagerAdapter
     * calls getItem only when it holds no fragment for a position, so createFragment is not run on
     * every page change.
     */
    class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        TabsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).createFragment();
        }
    }

    public FundDetailsFragment() {
        // The tracker is fetched from the service locator at construction, so it is ready before
        // any lifecycle callback.
        this.analytics = ServiceLocator.get(AnalyticsTracker.class);
    }

    private void loadGraph() {
        // Called both after each load and after each period pick; graphProgressBar is passed to
        // the loader along with the target view.
        new ImageLoader().loadImage(buildGraphUrl(), binding.fundLayout.fundGraph.graphView, binding.graphProgressBar);
    }

    private void openBrochure() {
        // Each outbound link is tracked with its own URL before being opened with ACTION_VIEW; the
        // other two link methods follow the same pattern.
        analytics.trackEvent(new OutboundLinkClickEvent(
                ScreenRoute.SAVINGS_FUNDS_FUND_DETAILS,
                fund.getMorningstarFundBrochurePDFLink())
        );
        startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(fund.getMorningstarFundBrochurePDFLink())));
    }

    private void openFundPdf() {
        analytics.trackEvent(new OutboundLinkClickEvent(
                ScreenRoute.SAVINGS_FUNDS_FUND_DETAILS,
                fund.getMorningstarFundPDFLink())
        );
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fund.getMorningstarFundPDFLink())));
    }

    private void openMorningStarPage() {
        analytics.trackEvent(new OutboundLinkClickEvent(
                ScreenRoute.SAVINGS_FUNDS_FUND_DETAILS,
                fund.getMorningStarLink())
        );
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fund.getMorningStarLink())));
    }

    private void showPeriodDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Välj period");

        // Dialog labels are built from the adapter over the fund's period list, so the index the
        // dialog returns maps back to the adapter item at the same index.
        final DevelopmentPeriodAdapter adapter = DevelopmentPeriodAdapter.create(getActivity(), fund.getFundDevelopment().getDevelopmentPeriodList());

        final List<String> items = new ArrayList<>();

        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getLabel(adapter.getItem(i)));
        }
        final CharSequence[] itemArray = items.toArray(new CharSequence[items.size()]);
        // On a pick, the period is stored, the label updated and the graph reloaded with the new
        // month count.
        builder.setItems(itemArray, (dialog, which) -> {
            dialog.dismiss();
            selectedPeriod = adapter.getItem(which);
            binding.fundLayout.fundGraph.chosenDevelopmentPeriod.setText(adapter.getLabel(selectedPeriod));
            loadGraph();
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void addFundToSavings() {
        // Duplicate check by fund id: if the allocator already holds this fund, an error event is
        // tracked, a message is shown and nothing is added.
        for (FundShare share : PortfolioAllocator.INSTANCE.getItems()) {
            if (share.getFundId().equals(fund.getId())) {
                analytics.trackEvent(new ErrorEvent(
                        getString(R.string.funds_fund_already_in_monthly_savings),
                        ""));
                showMessageText(getString(R.string.funds_fund_already_in_monthly_savings));
                return;
            }
        }

        // Otherwise the share is added and the activity finishes with RESULT_OK and no data,
        // returning control to whoever started it.
        PortfolioAllocator.INSTANCE.add(new FundShare(fund.getId()), true);

        getActivity().setResult(Activity.RESULT_OK, null);
        getActivity().finish();
    }

    private void buildTabs() {
        // The empty check keeps the list at three entries even though showFund runs again on every
        // later emission; all tabs use colorControlActivated and icon 0.
        if (tabs.size() == 0) {
            tabs.add(new TabInfo(getString(R.string.funds_overview), R.attr.colorControlActivated, 0, TAB_OVERVIEW, fund.getId()));
            tabs.add(new TabInfo(getString(R.string.funds_development), R.attr.colorControlActivated, 0, TAB_DEVELOPMENT, fund.getId()));
            tabs.add(new TabInfo(getString(R.string.funds_trading_hours), R.attr.colorControlActivated, 0, TAB_TRADING_HOURS, fund.getId()));
        }
    }

    private void setupTabs() {
        // A new adapter is set on every showFund call; it uses the child fragment manager, so the
        // tab fragments belong to this fragment.
        FundDetailsFragment.TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        binding.viewpager.setAdapter(pagerAdapter);
        binding.slidingTabs.setTabResources(R.layout.custom_tab_view, R.id.tab_text_view);
        binding.slidingTabs.setViewPager(binding.viewpager);
        binding.slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Resolves the tab's theme attribute through ColorResolver, passing the
                // colorControlActivated resource as a fallback.
                return ColorResolver.getThemeColor(getContext(), tabs.get(position).getAttrColor(), R.color.colorControlActivated);
            }

            @Override
            public int getDividerColor(int position) {
                return tabs.get(position).getIconRes();
            }
        });

    }

    private void openBuyFlow() {
        Intent intent = new Intent(getActivity(), FundBuyActivity.class);
        // The host intent's extras are copied after fundId is set, so they overwrite that key,
        // which holds the same id this screen looked up; other extras reach the buy flow
        // unchanged.
        intent.putExtra("fundId", fund.getId());

        if (getActivity().getIntent().getExtras() != null) {
            intent.putExtras(getActivity().getIntent().getExtras());
        }

        getActivity().startActivity(intent);
    }

    private void showFund(boolean canBuy, FundsResponse response) {

        // The id comes from the host activity's intent, not from this fragment's arguments.
        String fundId = getActivity().getIntent().getStringExtra("fundId");

        // Runs on every emission of the combined stream, so each change from the store or the
        // permission source rebuilds the screen and tracks the screen view again.
        fund = getSession().getFundsStore().findFund(response.getFunds(), fundId);
        analytics.trackScreen(ScreenRoute.SAVINGS_FUNDS_FUND_DETAILS);
        showTitleInActivity(fund.getName());
        // With no user choice yet, the label shows the longest period's text; if no period exists,
        // getLongestPeriodMonths gives 0 and getPeriodText gives an empty label.
        if (selectedPeriod == null) {
            binding.fundLayout.fundGraph.chosenDevelopmentPeriod.setText(getPeriodText(getLongestPeriodMonths()));
        } else {
            binding.fundLayout.fundGraph.chosenDevelopmentPeriod.setText(selectedPeriod.getText());
        }

        loadGraph();

        buildTabs();
        setupTabs();

        binding.fundLayout.fundGraph.developmentSpinner.setOnClickListener(this::onPeriodClick);
        binding.morningstarLink.setOnClickListener(this::onMorningStarClick);
        binding.morningstarFundPdfLink.setOnClickListener(this::onFundPdfClick);
        binding.morningstarFundBrochurePdfLink.setOnClickListener(this::onBrochureClick);
        binding.buyFundsButton.setOnClickListener(this::onBuyClick);

        // Only switches the button on; the check below can hide it again even when canBuy is true.
        if (canBuy) {
            binding.buyFundsButton.setVisibility(View.VISIBLE);
        }

        // A fund lacking the external info, not buyable, or inactive gets a tracked error event, a
        // message, and a hidden button.
        if (!fund.isHasMorningStarInfo() || !fund.isBuyable() || !fund.isActive()) {
            analytics.trackEvent(new ErrorEvent(
                    getString(R.string.funds_fund_not_buyable),
                    ""));
            showMessageText(getString(R.string.funds_fund_not_buyable));
            binding.buyFundsButton.setVisibility(View.GONE);
        }

        // Asking for an options menu leads the host to call onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    /**
     * Checks periods from longest to shortest and returns the month count of the first one
     * present; e.g. with no five-year data but three-year data, it returns the three-year period's
     * months. Returns 0 when none of these seven exists.
     */
    private int getLongestPeriodMonths() {
        if (fund.getFundDevelopment().getFiveYears() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.FiveYears).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getThreeYears() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.ThreeYears).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getOneYear() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.OneYear).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getThisYear() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.ThisYear).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getSixMonths() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.SixMonths).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getThreeMonths() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.ThreeMonths).getPeriodInMonths();
        } else if (fund.getFundDevelopment().getOneMonth() != null) {
            return fund.getFundDevelopment().getDevelopmentPeriod(FundDevelopmentPeriod.OneMonth).getPeriodInMonths();
        } else {
            return 0;
        }
    }

    /**
     * A month count of 0 means no period exists, so it returns an empty string instead of looking
     * one up.
     */
    private String getPeriodText(int monthPeriod) {
        if (monthPeriod > 0) {
            return fund.getFundDevelopment().getDevelopmentPeriod(monthPeriod).getText();
        } else {
            return "";
        }
    }

    /**
     * Replaces the literal "period:132" segment of the graph link with the current month count and
     * appends width and height from integer resources; e.g. 12 months, width 600, height 300 ends
     * with "period:12...&w=600&h=300". Without that segment, only the size is appended.
     */
    private String buildGraphUrl() {
        return fund.getMorningstarFundGraphLink().replace(
                "period:132",
                "period:" +
                        (selectedPeriod == null ? getLongestPeriodMonths() : selectedPeriod.getPeriodInMonths()))
                + "&w=" +
                getResources().getInteger(R.integer.morningstar_graph_width) +
                "&h=" +
                getResources().getInteger(R.integer.morningstar_graph_height);
    }

    private void onPeriodClick(View view) {
        showPeriodDialog();
    }

    private void onMorningStarClick(View view) {
        openMorningStarPage();
    }

    private void onFundPdfClick(View view) {
        openFundPdf();
    }

    private void onBrochureClick(View view) {
        openBrochure();
    }

    private void onBuyClick(View view) {
        // Same choice as the menu item: with allocation enabled the fund goes into the allocator
        // list, otherwise the buy activity opens.
        if (PortfolioAllocator.INSTANCE.allocationEnabled) {
            addFundToSavings();
        } else {
            openBuyFlow();
        }
    }

    /**
     * Combiner for combineLatest, pairing the latest can-buy value with the latest funds response.
     */
    private FundLoadResult createLoadResult(boolean canBuy, FundsResponse response) throws Exception {
        return new FundLoadResult(canBuy, response);
    }

    /**
     * Runs when the stream is subscribed; the fixed tag lets both the success and failure paths
     * dismiss this dialog.
     */
    private void showLoading(org.reactivestreams.Subscription __) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, "fund_details_fragment_loading_dialog", null);
    }

    /**
     * The menu item is turned on here if the menu already exists when loading finishes.
     * Otherwise onCreateOptionsMenu shows it from the stored can-buy flag.
     */
    private void onFundLoaded(FundLoadResult result) throws Exception {
        LoadingDialogs.dismiss("fund_details_fragment_loading_dialog");
        // Stored before showFund, so a menu created later reads the same flag.
        canBuy = result.getCanBuy();

        showFund(result.getCanBuy(), result.getResponse());

        // Covers a menu that already existed when loading finished; this path only ever switches
        // the item on.
        if (optionsMenu != null && result.getCanBuy()) {
            optionsMenu.findItem(R.id.buy_fund).setVisible(true);
        }
    }

    private void onFundLoadFailed(Throwable t) throws Exception {
        LoadingDialogs.dismiss("fund_details_fragment_loading_dialog");
        handleError(t);
    }

    @Override public void onAuthorize() {
        // Authorization starts with checkSession; subscribing waits for onAuthorized.
        checkSession();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onAuthorized() {

        // combineLatest emits once both sources have emitted, then again whenever either emits.
        // The work runs on the io scheduler and results come back on the main thread, where views
        // are touched.
        subscriptions.add(io.reactivex.Flowable.
                combineLatest(getSession().canManageFunds().toFlowable(), getSession().getFundsStore().observeFunds(), this::createLoadResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::onFundLoaded, this::onFundLoadFailed));
    }

    /**
     * The buy item stays hidden until loading has allowed buying, and the menu is kept in
     * optionsMenu so that onFundLoaded can reveal it.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.buy_fund_menu, menu);
        menu.findItem(R.id.buy_fund).setVisible(canBuy);
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because showFund and the graph and tab code reach views through it.
        binding = FundDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // clear disposes the current subscriptions but leaves the container usable for later
        // additions.
        subscriptions.clear();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Same branch as onBuyClick, so the menu item and the button behave the same way.
        if (item.getItemId() == R.id.buy_fund) {
            if (PortfolioAllocator.INSTANCE.allocationEnabled) {
                addFundToSavings();
            } else {
                openBuyFlow();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Value object that the combined stream passes to onFundLoaded.
     */
    private class FundLoadResult {
        private final boolean canBuy;

        private final FundsResponse response;

        public FundLoadResult(boolean canBuy, FundsResponse response) {
            this.canBuy = canBuy;
            this.response = response;
        }

        boolean getCanBuy() {
            return canBuy;
        }

        FundsResponse getResponse() {
            return response;
        }
    }
}
