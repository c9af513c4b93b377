/*
 * Gives typed access to the total text view of the invoice total item layout and inflates that
 * layout through the data binding runtime. The three-argument inflate fills in the default binding
 * component.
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

public abstract class InvoiceTotalItemBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView totalText;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then keeps the total view
   * that the concrete subclass supplied.
   */
  protected InvoiceTotalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, ICABankTextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalText = totalText;
  }

  @NonNull
  public static InvoiceTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvoiceTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.invoice_total_item, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.invoice_total_item, root, attachToRoot, component);
  }
}
