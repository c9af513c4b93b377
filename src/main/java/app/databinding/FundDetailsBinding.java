/*
 * Holds references to the fund details screen's views under a scroll view root: a buy button, an
 * included graph card, a progress bar, three link rows, sliding tabs and a view pager. inflate
 * creates the layout unattached, adds it to the parent when asked, and passes it to bind. bind
 * looks up each view by id in a fixed order, wraps the included graph card in its own binding, and
 * throws, naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.SlidingTabLayout;

public final class FundDetailsBinding {
  private final ScrollView rootView;

  public final ICABankButton buyFundsButton;

  /**
   * Binding of the included graph card layout rather than a raw view, so the card's inner views
   * are reached through it.
   */
  public final FundGraphCardBinding fundLayout;

  public final ProgressBar graphProgressBar;

  public final RelativeLayout morningstarFundBrochurePdfLink;

  public final RelativeLayout morningstarFundPdfLink;

  public final RelativeLayout morningstarLink;

  public final SlidingTabLayout slidingTabs;

  public final ViewPager viewpager;

  private FundDetailsBinding(ScrollView rootView, ICABankButton buyFundsButton,
      FundGraphCardBinding fundLayout, ProgressBar graphProgressBar,
      RelativeLayout morningstarFundBrochurePdfLink,
      RelativeLayout morningstarFundPdfLink, RelativeLayout morningstarLink,
      SlidingTabLayout slidingTabs, ViewPager viewpager) {
    this.rootView = rootView;
    this.buyFundsButton = buyFundsButton;
    this.fundLayout = fundLayout;
    this.graphProgressBar = graphProgressBar;
    this.morningstarFundBrochurePdfLink = morningstarFundBrochurePdfLink;
    this.morningstarFundPdfLink = morningstarFundPdfLink;
    this.morningstarLink = morningstarLink;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FundDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root itself, which bind casts to
    // ScrollView. The parent is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_fund_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundDetailsBinding bind(View rootView) {
    // Keeps the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The checks run in this order. If both the progress bar and the view pager are absent, the
      // message names graph_progress_bar.
      id = R.id.buy_funds_button;
      ICABankButton buyFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (buyFundsButton == null) {
        break missingId;
      }

      id = R.id.fund_layout;
      // Looked up as a plain View first, so a missing include is reported by its id before the
      // card's own bind runs on it.
      View fundLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the card binding is created even if a later view is
      // missing and the exception is thrown.
      FundGraphCardBinding binding_fundLayout = FundGraphCardBinding.bind(fundLayout);

      id = R.id.graph_progress_bar;
      ProgressBar graphProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (graphProgressBar == null) {
        break missingId;
      }

      id = R.id.morningstar_fund_brochure_pdf_link;
      RelativeLayout morningstarFundBrochurePdfLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (morningstarFundBrochurePdfLink == null) {
        break missingId;
      }

      id = R.id.morningstar_fund_pdf_link;
      RelativeLayout morningstarFundPdfLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (morningstarFundPdfLink == null) {
        break missingId;
      }

      id = R.id.morningstar_link;
      RelativeLayout morningstarLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (morningstarLink == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView, or it throws ClassCastException.
      return new FundDetailsBinding((ScrollView) rootView, buyFundsButton, binding_fundLayout,
          graphProgressBar, morningstarFundBrochurePdfLink, morningstarFundPdfLink, morningstarLink,
          slidingTabs, viewpager);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
