/*
 * Lists the buyable funds on three swipeable tabs, with a search box in the options menu. On
 * activity creation it subscribes to the funds stream. Each response stores the full list in
 * allFunds and the active buyable subset in funds, then setupTabs builds the pager. The pages are
 * FundListTabFragment instances. Whenever a page is selected or the search text changes, the
 * current funds list is pushed into that page with setFunds. Search always re-filters starting
 * from allFunds.
 */
package se.velvivio.ui.funds;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.common.LoadingDialogs;
import app.di3.ServiceLocator;
import app.extensions.ColorResolver;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.repository.FundsStore;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Fund;
import se.velvivio.api.domain.responses.FundsResponse;
import se.velvivio.ui.util.SlidingTabLayout;

public class FundListFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The list currently shown: the active buyable funds, narrowed by the search query when one is
     * typed. allFunds keeps the unfiltered response.
     */
    private List<Fund> funds;
    private List<Fund> allFunds;
    /**
     * Filled once on the first load; a tab's index in this list is also the tabId its page
     * receives.
     */
    private final List<FundTab> tabs = new ArrayList<>();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    /**
     * position is passed to FundListTabFragment.newInstance as the tabId, which picks the sort
     * order and row layout there: 0 category, 1 rating, 2 administration fee.
     */
    static class FundTab {
        private final CharSequence title;
        private final int indicatorColor;
        private final int dividerColor;
        private final int position;

        public FundTab(CharSequence title, int indicatorColor, int dividerColor, int position) {
            this.title = title;
            this.indicatorColor = indicatorColor;
            this.dividerColor = dividerColor;
            this.position = position;
        }

        public Fragment createFragment() {
            return FundListTabFragment.newInstance(position);
        }

        public int getDividerColor() {
            return dividerColor;
        }

        public int getIndicatorColor() {
            return indicatorColor;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * Pages come from the tabs list; getItem is asked only for pages not already held by the child
     * fragment manager.
     */
    class FundTabsAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        FundTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int getCount() {
            return tabs.size();
        }

        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        public Fragment getItem(int position) {
            return tabs.get(position).createFragment();
        }
    }

    private void setupTabs() {
        // Guards against adding the three tabs again when the stream emits another response.
        if (tabs.size() == 0) {
            // The indicator colour is stored as a theme attribute id and resolved later in the
            // colorizer; the divider colour is 0 for every tab.
            tabs.add(new FundTab(getString(R.string.funds_tab_three_months_development), R.attr.colorControlActivated, 0, 0));
            tabs.add(new FundTab(getString(R.string.funds_tab_rating), R.attr.colorControlActivated, 0, 1));
            tabs.add(new FundTab(getString(R.string.funds_tab_administration_fee), R.attr.colorControlActivated, 0, 2));
        }
        viewPager = getView().findViewById(R.id.viewpager);
        // A new adapter is set on every call, that is, on every funds emission.
        viewPager.setAdapter(new FundTabsAdapter(getChildFragmentManager()));
        tabLayout = getView().findViewById(R.id.sliding_tabs);
        tabLayout.setTabResources(R.layout.custom_tab_view, R.id.tab_text_view);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            public int getIndicatorColor(int position) {
                // Resolves the tab's attribute against the current theme, falling back to the
                // colorControlActivated colour.
                return ColorResolver.resolveColor(getContext(), tabs.get(position).getIndicatorColor(), R.color.colorControlActivated);
            }

            public int getDividerColor(int position) {
                return tabs.get(position).getDividerColor();
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                ((FundListTabFragment) viewPager.getAdapter().instantiateItem(viewPager, position)).setFunds(funds);
            }
        });
        // The options menu, and with it search, is requested only after the pager exists, since
        // the search listener reads viewPager.
        setHasOptionsMenu(true);
    }

    private void showLoading(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.funds_loading_funds, null, null);
    }

    private void onFundsLoaded(FundsResponse fundsResponse) throws Exception {
        LoadingDialogs.dismiss(null);
        allFunds = fundsResponse.getFunds();
        // The buyable subset is recomputed from each new response, which drops any search filter
        // that was applied to the previous list.
        funds = getSession().getFundsStore().getActiveBuyableFunds(fundsResponse.getFunds());
        setupTabs();
    }

    private void onLoadFailed(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    public void onAuthorize() {
        checkSession();
    }

    /**
     * Only tracks the screen; loading starts in onActivityCreated, independent of authorization.
     */
    public void onAuthorized() {
        tracker.trackScreen(ScreenRoute.SAVINGS_FUNDS_FUNDLIST);
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Subscribed on the io scheduler and observed on the main thread; the loading dialog
        // appears when the subscription starts.
        disposables.add(getSession().getFundsStore().observeFunds().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(subscription -> this.showLoading(subscription))
            .subscribe(fundsResponse -> this.onFundsLoaded(fundsResponse), (Throwable error) -> this.onLoadFailed(error)));
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String query) {
                // Filtering restarts from allFunds on every change. For example, going from query
                // "ab" back to "a" widens the list again instead of filtering the previous result
                // further.
                FundListFragment.this.funds = getSession().getFundsStore().getActiveBuyableFunds(allFunds);
                // An empty query leaves the whole buyable list.
                if (query.length() > 0) {
                    FundListFragment.this.funds = FundsStore.filterFundsByName(FundListFragment.this.funds, query);
                }
                ((FundListTabFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).setFunds(funds);
                return true;
            }

            // Submitting only hides the keyboard, since filtering already happens on each text
            // change.
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }
        });
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_fund_list, viewGroup, false);
    }

    public void onDestroyView() {
        // clear ends the subscription but leaves the container usable, so a later
        // onActivityCreated can add a new one.
        disposables.clear();
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
