/*
 * Abstract binding for the micro-savings toast card, exposing its progress bar and toast text as
 * final fields. The inflate methods inflate that layout via the data binding library and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class MicroSavingsToastCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ICABankTextView toastText;

  protected MicroSavingsToastCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, ICABankTextView toastText) {
    // The base class keeps the component, the root and the count of observed fields; this class
    // only stores the two views.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toastText = toastText;
  }

  @NonNull
  public static MicroSavingsToastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MicroSavingsToastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout extends this class.
    return (MicroSavingsToastCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.micro_savings_toast_card_view, root, attachToRoot, component);
  }
}
