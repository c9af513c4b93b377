/*
 * Abstract data-binding holder for a footer with three buttons. The static inflate methods build
 * it from the electronic_invoice_list_footer layout, and the concrete subclass returned is
 * whichever binding the data binding mapper registers for that layout.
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
import se.velvivio.ui.util.ICABankButton;

public abstract class MelmeVikFooterBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton firstButton;

  @NonNull
  public final ICABankButton secondButton;

  @NonNull
  public final ICABankButton thirdButton;

  protected MelmeVikFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICABankButton firstButton, ICABankButton secondButton,
      ICABankButton thirdButton) {
    // The buttons are set after the superclass constructor has recorded the root and the local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @NonNull
  public static MelmeVikFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MelmeVikFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params and the view is not
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.electronic_invoice_list_footer, root, attachToRoot, component);
  }
}
