/*
 * Declares the header text, footer text, tab container and tab layout of the loyalty_history_view
 * layout as fields of a data binding class. Instances come only from the static inflate methods.
 * These have the data binding library inflate that layout, attached to root or not, and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class LoyaltyHistoryViewBinding extends ViewDataBinding {
  public final ICABankTextView footerTextView;

  public final ICABankTextView headerTextView;

  public final LinearLayout tabContainer;

  public final TabLayout tabLayout;

  protected LoyaltyHistoryViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ICABankTextView footerTextView,
      LinearLayout tabContainer, LinearLayout innerLayout, TabLayout tabLayout,
      ICABankTextView headerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  public static LoyaltyHistoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoyaltyHistoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The returned binding describes the inflated layout whether or not it was attached to root.
    return (LoyaltyHistoryViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_history_view, root, attachToRoot, bindingComponent);
  }
}
