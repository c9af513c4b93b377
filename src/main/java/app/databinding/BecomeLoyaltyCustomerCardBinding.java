/*
 * Abstract data-binding type for the become_loyalty_customer_card layout that keeps a reference
 * only to its action button. The three-argument inflate supplies the default binding component. It
 * then delegates to the four-argument form, which inflates through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class BecomeLoyaltyCustomerCardBinding extends ViewDataBinding {
  public final ICABankButton actionButton;

  protected BecomeLoyaltyCustomerCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ICABankButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public static BecomeLoyaltyCustomerCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BecomeLoyaltyCustomerCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether inflateInternal adds the inflated tree to root.
    return (BecomeLoyaltyCustomerCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.become_loyalty_customer_card, root, attachToRoot, bindingComponent);
  }
}
