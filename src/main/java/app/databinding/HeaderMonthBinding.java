/*
 * Abstract data binding for header_month_view that exposes one header text view. The static
 * inflate methods inflate the layout through the data binding runtime, which instantiates the
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class HeaderMonthBinding extends ViewDataBinding {
  public final ICABankTextView headerText;

  protected HeaderMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static HeaderMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes an explicit binding component; the three-argument form passes
    // the default one, which may be null.
    return ViewDataBinding.<HeaderMonthBinding>inflateInternal(inflater, R.layout.header_month_view, root, attachToRoot, component);
  }
}
