/*
 * Holds typed references to the icon and three text views of the accepted electronic invoice item
 * layout, and inflates that layout through the data binding runtime. Callers use the
 * three-argument inflate, then read the public view fields to fill the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class AcceptedInvoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView subtitleText;

  @NonNull
  public final ICABankTextView valueText;

  /**
   * Passes the root and the count of observed local fields to ViewDataBinding, then stores the
   * four child views that the concrete subclass resolved.
   */
  protected AcceptedInvoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ICABankTextView titleText, ICABankTextView subtitleText,
      ICABankTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public static AcceptedInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default binding component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcceptedInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.accepted_electronic_invoice_item, attaching it to root
    // only when attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.accepted_electronic_invoice_item, root, attachToRoot, component);
  }
}
