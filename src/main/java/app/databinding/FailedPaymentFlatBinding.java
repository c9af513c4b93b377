/*
 * Binding for the failed-payment flat layout that exposes a status text view and a message text
 * view; inflate builds it from failed_payment_flat_view, optionally into a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public abstract class FailedPaymentFlatBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView statusTextView;

  @NonNull
  public final ICABankTextView messageTextView;

  /**
   * Both text views passed in are kept as public final fields; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected FailedPaymentFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView statusTextView, ICABankTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusTextView = statusTextView;
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static FailedPaymentFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when root is given and attachToRoot is false, root
    // only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FailedPaymentFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.failed_payment_flat_view, root, attachToRoot, component);
  }
}
