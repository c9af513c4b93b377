/*
 * Shows one tab of a fund's details, chosen by the tabId and fundId arguments that newInstance
 * stores and onCreateView reads back. Once authorized, it subscribes to the fund store's observed
 * funds and shows a loading dialog meanwhile. On each emission it finds the fund by id, binds one
 * of three sections (overview figures, development percentages or a trading hours list) and hides
 * the other two. Unknown tab ids fall back to the overview, and each emission also sets the
 * activity title to the fund's name.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.databinding.FragmentFundDetailsContentBinding;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.FundTradingHours;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.util.UiHelper;
import se.velvivio.ui.widget.SectionedListAdapter;

public class FundInfoTabFragment extends BaseFragment {

    /**
     * Holds the store subscription; onDestroy clears it so emissions stop reaching a destroyed
     * fragment.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private FragmentFundDetailsContentBinding binding;

    /**
     * Read from the arguments in onCreateView; each bind method then sets it again to the tab it
     * drew.
     */
    private int tabId;
    private String fundId;

    /**
     * Replaced on each emission from the store before a tab is bound.
     */
    private Fund fund;

    public FundInfoTabFragment() {
    }

    /**
     * Rows come from a new FundTradingHours instance, not from the loaded fund. First comes one
     * two-column row per map entry, with key and value as texts and section type 1, then one
     * single-column row per general info line with type 2. The map's iteration order decides the
     * order of the first group.
     */
    private List<SectionedListAdapter.ListItem> buildTradingHours() {
        final List<SectionedListAdapter.ListItem> listItems = new ArrayList<>();

        FundTradingHours fundTradingHours = new FundTradingHours();

        for (Map.Entry<String, String> entry : fundTradingHours.getTradingHours().entrySet()) {
            listItems.add(new SectionedListAdapter.ListItem(null, new Object[]{entry.getKey(), entry.getValue()}, R.layout.list_item_no_dividers,
                    new int[]{R.id.textView1, R.id.textView2}, 1, false, false));
        }

        for (String generalInfo : fundTradingHours.getGeneralInfo()) {
            listItems.add(new SectionedListAdapter.ListItem(null, new Object[]{generalInfo}, R.layout.list_item_no_dividers,
                    new int[]{R.id.textView1}, 2, false, false));
        }

        return listItems;
    }

    /**
     * Puts all trading-hours rows into a single section with an empty title.
     */
    private List<SectionedListAdapter.SectionItem> buildSections() {
        final List<SectionedListAdapter.SectionItem> list = new ArrayList<>();

        final List<SectionedListAdapter.ListItem> listItems = buildTradingHours();
        list.add(new SectionedListAdapter.SectionItem("", listItems));

        return list;
    }

    @NonNull
    private SectionedListAdapter buildAdapter() {
        return new SectionedListAdapter(getActivity(), buildSections());
    }

    private void showLoading(org.reactivestreams.Subscription __) throws Exception {
        // The dialog is shown with a null tag, and both result paths dismiss with null too, so the
        // tags match.
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    private void onFundLoaded(FundsResponse response) throws Exception {
        LoadingDialogs.dismiss(null);

        // Looked up again on every emission, so new store data redraws the current tab.
        fund = getSession().getFundsStore().findFund(response.getFunds(), fundId);

        switch (tabId) {
            case FundDetailsFragment.TAB_OVERVIEW:
                bindOverviewTab();
                break;
            case FundDetailsFragment.TAB_DEVELOPMENT:
                bindDevelopmentTab();
                break;
            case FundDetailsFragment.TAB_TRADING_HOURS:
                bindTradingHoursTab();
                break;
            default:
                bindOverviewTab();
                break;
        }
        showTitleInActivity(fund.getName());
    }

    private void onFundError(Throwable t) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(t);
    }

    /**
     * The arguments bundle keeps both ids when the platform recreates the fragment through the
     * empty constructor, which is why they are not passed through that constructor.
     */
    public static FundInfoTabFragment newInstance(int tabId, String fundId) {
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);
        args.putString("fundId", fundId);
        FundInfoTabFragment fragment = new FundInfoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindDevelopmentTab() {
        tabId = FundDetailsFragment.TAB_DEVELOPMENT;
        binding.overviewLayout.getRoot().setVisibility(View.GONE);
        binding.developmentLayout.getRoot().setVisibility(View.VISIBLE);
        binding.tradingHoursLayout.getRoot().setVisibility(View.GONE);

        // Each row shows that period's percentage when the period exists, otherwise "- %"; e.g. a
        // fund without ten-year data shows "- %" in the ten-year row.
        binding.developmentLayout.content.oneDay.setText(fund.getFundDevelopment().getOneDay() != null ? fund.getFundDevelopment().getOneDayPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.oneWeek.setText(fund.getFundDevelopment().getOneWeek() != null ? fund.getFundDevelopment().getOneWeekPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.oneMonth.setText(fund.getFundDevelopment().getOneMonth() != null ? fund.getFundDevelopment().getOneMonthPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.threeMonths.setText(fund.getFundDevelopment().getThreeMonths() != null ? fund.getFundDevelopment().getThreeMonthsPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.sixMonths.setText(fund.getFundDevelopment().getSixMonths() != null ? fund.getFundDevelopment().getSixMonthsPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.thisYear.setText(fund.getFundDevelopment().getThisYear() != null ? fund.getFundDevelopment().getThisYearPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.oneYear.setText(fund.getFundDevelopment().getOneYear() != null ? fund.getFundDevelopment().getOneYearPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.threeYears.setText(fund.getFundDevelopment().getThreeYears() != null ? fund.getFundDevelopment().getThreeYearPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.fiveYears.setText(fund.getFundDevelopment().getFiveYears() != null ? fund.getFundDevelopment().getFiveYearsPercent().getPercentageValue() : "- %");
        binding.developmentLayout.content.tenYears.setText(fund.getFundDevelopment().getTenYears() != null ? fund.getFundDevelopment().getTenYearsPercent().getPercentageValue() : "- %");
    }

    private void bindOverviewTab() {
        tabId = FundDetailsFragment.TAB_OVERVIEW;
        binding.overviewLayout.getRoot().setVisibility(View.VISIBLE);
        binding.developmentLayout.getRoot().setVisibility(View.GONE);
        binding.tradingHoursLayout.getRoot().setVisibility(View.GONE);

        binding.overviewLayout.content.category.setText(fund.getCategory());
        // Fees are shown as formatted percentage values, and net asset value goes through
        // CurrencyFormat's Swedish currency formatter.
        binding.overviewLayout.content.administrationFee.setText(fund.getFundFees().getAdministrationFeePercent().getPercentageValue());
        binding.overviewLayout.content.yearlyFee.setText(fund.getFundFees().getYearlyFeePercent().getPercentageValue());
        binding.overviewLayout.content.buyFee.setText(fund.getFundFees().getBuyFeePercent().getPercentageValue());
        binding.overviewLayout.content.sellFee.setText(fund.getFundFees().getSellFeePercent().getPercentageValue());
        binding.overviewLayout.content.netAssetValue.setText(CurrencyFormat.formatSwedishCurrency(fund.getNetAssetValue()));

        binding.overviewLayout.content.rating.setRating(fund.getRating());
        binding.overviewLayout.content.sustainabilityRating.setRating(fund.getSustainabilityRating());

        // Tinting is applied to the main rating bar only; the sustainability bar keeps its own
        // look.
        UiHelper.tintRatingBar(binding.overviewLayout.content.rating, getActivity());

        // A rating of 0 hides the bar and shows the missing-rating view instead; the
        // sustainability rating below follows the same rule.
        if (fund.getRating() == 0) {
            binding.overviewLayout.content.rating.setVisibility(View.GONE);
            binding.overviewLayout.content.morningstarRatingMissing.setVisibility(View.VISIBLE);
        }
        if (fund.getSustainabilityRating() == 0) {
            binding.overviewLayout.content.sustainabilityRating.setVisibility(View.GONE);
            binding.overviewLayout.content.sustainabilityRatingMissing.setVisibility(View.VISIBLE);
        }

        // Risk is shown as the decimal string of its numeric value.
        binding.overviewLayout.content.risk.setText(String.valueOf(fund.getRisk()));
    }

    private void bindTradingHoursTab() {
        tabId = FundDetailsFragment.TAB_TRADING_HOURS;
        // A new adapter is built on every emission, so the list reflects the trading hours data
        // each time this tab is bound.
        binding.tradingHoursLayout.content.listView.setAdapter(buildAdapter());
        binding.tradingHoursLayout.content.listView.setExpanded(true);

        binding.overviewLayout.getRoot().setVisibility(View.GONE);
        binding.developmentLayout.getRoot().setVisibility(View.GONE);
        binding.tradingHoursLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override public void onAuthorize() {
        checkSession();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onAuthorized() {

        // Subscribes on the io scheduler and delivers on the main thread, where views are bound;
        // the loading dialog shows as soon as the subscription starts.
        subscriptions.add(getSession().getFundsStore().
                observeFunds()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::onFundLoaded, this::onFundError));
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on creation through newInstance, which puts both keys into the arguments.
        tabId = getArguments().getInt("tabId");
        fundId = getArguments().getString("fundId");
        binding = FragmentFundDetailsContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // clear disposes the store subscription but leaves the container usable for later
        // additions.
        subscriptions.clear();
    }
}
