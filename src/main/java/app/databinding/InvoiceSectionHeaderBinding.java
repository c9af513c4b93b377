/*
 * Abstract data binding for the invoice_section_header layout, exposing its header text view. Both
 * inflate methods create the tree through ViewDataBinding.inflateInternal, which returns the
 * binding for that layout. A subclass supplies headerText through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class InvoiceSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  protected InvoiceSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static InvoiceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless one was set for the
    // process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvoiceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so true adds the inflated tree to root.
    return ViewDataBinding.<InvoiceSectionHeaderBinding>inflateInternal(inflater, R.layout.invoice_section_header, root, attachToRoot, component);
  }
}
