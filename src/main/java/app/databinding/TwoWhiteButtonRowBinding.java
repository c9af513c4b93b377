/*
 * Abstract data-binding type for a row with two buttons, exposed as primaryButton and
 * secondaryButton. The protected constructor stores both buttons after the superclass has set up
 * the root. inflate adds the default binding component and forwards to the deprecated overload,
 * which inflates two_white_button_row_view through ViewDataBinding.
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

public abstract class TwoWhiteButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton primaryButton;

  @NonNull
  public final ICABankButton secondaryButton;

  protected TwoWhiteButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton primaryButton, ICABankButton secondaryButton) {
    // ViewDataBinding keeps the root view and the listener slots; this class adds only the two
    // button references.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static TwoWhiteButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is shared process-wide and is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoWhiteButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, nothing is attached, and the returned binding's root must be added by the
    // caller.
    return ViewDataBinding.<TwoWhiteButtonRowBinding>inflateInternal(inflater, R.layout.two_white_button_row_view, root, attachToRoot, component);
  }
}
