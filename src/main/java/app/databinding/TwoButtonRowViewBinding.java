/*
 * Exposes the primary and secondary buttons of the two_button_row_view layout as fields of a data
 * binding class. The static inflate methods are the only way to get an instance. The data binding
 * library inflates the layout, attaching it to root if asked, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class TwoButtonRowViewBinding extends ViewDataBinding {
  public final ICABankButton primaryButton;

  public final ICABankButton secondaryButton;

  protected TwoButtonRowViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ICABankButton primaryButton,
      ICABankButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public static TwoButtonRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoButtonRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (TwoButtonRowViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.two_button_row_view, root, attachToRoot, bindingComponent);
  }
}
