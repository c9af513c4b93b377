package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import se.velvivio.R;

/**
 * A customized sliding tab strip, intended to be used with a {@link ViewPager}.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
		int getDividerColor(int position);
	}
	/**
	 * The one tab currently marked selected.
	 */
	View selectedTab = null;
	private final int scrollOffset;
	private final SlidingTabStrip tabStrip;
	private ViewPager viewPager;
    private int tabLayoutRes;
    private int tabTextId;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// 24 dp in pixels, e.g. 48 at density 2; scrolled tabs stop this far from the left edge.
		scrollOffset = (int) (24L * getResources().getDisplayMetrics().density);
		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Moves the strip first, then forwards each callback to pageChangeListener.
	 */
	private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			int tabChildCount = tabStrip.getChildCount();
			// Positions outside the strip are ignored.
			if ((tabChildCount != 0) && (position >= 0) && (position < tabChildCount)) {

				// Update the SlidingTabStrip contents
				tabStrip.onPageScrolled(position, positionOffset);

				View selectedTitle = tabStrip.getChildAt(position);
				// The scrolled fraction of the tab width, e.g. 0.5 of a 200 px tab gives 100.
				int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
				scrollToTab(position, extraOffset);

				if (pageChangeListener != null)
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;

			if (pageChangeListener != null)
				pageChangeListener.onPageScrollStateChanged(scrollState);
		}

		@Override
		public void onPageSelected(int position) {

			// While dragging or settling, onPageScrolled already moves the strip; only a selection
			// made at rest snaps here.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {

				tabStrip.onPageScrolled(position, 0f);
				scrollToTab(position, 0);

			}

			if (pageChangeListener != null)
				pageChangeListener.onPageSelected(position);
		}
	}

	private class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Get the item that was selected and change the viewpager item to that
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				// Matches the clicked view by identity to find its page index.
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}

	private void populateTabs() {

		final PagerAdapter adapter = viewPager.getAdapter();
		final TabClickListener tabClickListener = new TabClickListener();

		// Needs a ViewPager with an adapter. The custom layout gets tabStrip's layout params but
		// is attached only by addView below.
		for (int i = 0; i < adapter.getCount(); i ++) {

			View tabView = null;
			TextView title = null;

			if (tabLayoutRes != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip, false);
                title = tabView.findViewById(tabTextId);
			}

			if (tabView == null) {
				tabView = createTabView(getContext());
			}

			// Without a title id match, a TextView tab view is its own title.
			if ((title == null) && (tabView instanceof TextView)) {
				title = (TextView) tabView;
			}

			title.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);

			tabStrip.addView(tabView);

		}
	}

	private void clearSelectedTab() {
		if (selectedTab != null) {
			selectedTab.setSelected(false);
		}
	}

	private void scrollToTab(int tabIndex, int pixelOffset) {

		final int tabStripChildCount = tabStrip.getChildCount();

		// Check that there are tabs in the strip
		if ((tabStripChildCount == 0) || (tabIndex < 0) || (tabIndex >= tabStripChildCount)) {
			return;
		}

		// Get the tab match
		View selectedChild = tabStrip.getChildAt(tabIndex);

		if (selectedChild != null) {

			// Selection changes only at rest, so dragging across tabs does not toggle it.
			if (pixelOffset == 0  && selectedChild != selectedTab) {
				selectedChild.setSelected(true);
				clearSelectedTab();
				selectedTab = selectedChild;
			}

			int targetScrollX = selectedChild.getLeft() + pixelOffset;

			// Only the first tab at rest scrolls to the exact left edge; e.g. left 300 with offset
			// 48 scrolls to 252.
			if (tabIndex > 0 || pixelOffset > 0) {
				targetScrollX -= scrollOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}

	/**
	 * Create a default view to be used for tabs. This is called if no custom tab layout is set via
	 * {@link #setTabResources(int, int)}.
	 *
	 * @param context Context for creating views.
	 *
	 * @return view to be used as a tab.
	 */
	protected TextView createTabView(Context context) {
		TextView tv = new ICABankTextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextAppearance(context, R.style.TextView);
		tv.setTextColor(getResources().getColorStateList(R.color.sliding_tab_selector));

		TypedValue outValue = new TypedValue();
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
				outValue, true);
		tv.setBackgroundResource(outValue.resourceId);

		tv.setAllCaps(false);

		// 18 dp in pixels, e.g. 54 at density 3.
		int padding = (int) (18 * getResources().getDisplayMetrics().density);

		tv.setPadding(padding, padding, padding, padding);

		return tv;
	}

	/**
	 * Call before setViewPager, since tabs are built there.
	 */
	public void setTabResources(int layoutRes, int titleId) {
        tabLayoutRes = layoutRes;
        tabTextId = titleId;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Scrolls back to the current page once attached.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Set the custom {@link TabColorizer} to be used.
	 *
	 * If you only require simple custmisation then you can use
	 * {@link #setSelectedIndicatorColors(int...)} and
	 * {@link #setDividerColors(int...)} to achieve
	 * similar effects.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setDividerColors(int... colors) {
		tabStrip.setDividerColors(colors);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setIndicatorColors(colors);
	}

	/**
	 * Set the {@link ViewPager} to provide the tabs for this layout.
	 * This will remove all current tabs in the dynamic scrollable tab strip.
	 */
	public void setViewPager(ViewPager viewPager) {

		// Old tabs are always removed; a null pager leaves the strip empty.
		tabStrip.removeAllViews();

		this.viewPager = viewPager;

		if (viewPager != null) {
			// Replaces any listener already on the pager; outside listeners go through
			// setOnPageChangeListener and are forwarded.
			viewPager.setOnPageChangeListener(new InternalPageChangeListener());
			populateTabs();
		}
	}

}
