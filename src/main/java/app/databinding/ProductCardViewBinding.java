/*
 * Declares the title, subtitle and two button views of the product_card_view layout on top of the
 * data binding base class. Instances come only through the static inflate methods. These have the
 * data binding library inflate that layout, attached to root or not, and cast its binding to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class ProductCardViewBinding extends ViewDataBinding {
  public final ICABankButton primaryButton;

  public final ICABankButton secondaryButton;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  protected ProductCardViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ICABankButton primaryButton,
      ICABankButton secondaryButton, TextView subtitleTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  public static ProductCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (ProductCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_card_view, root, attachToRoot, bindingComponent);
  }
}
