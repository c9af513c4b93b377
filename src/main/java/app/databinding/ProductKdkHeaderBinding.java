/*
 * Abstract binding for a header layout with a single text view, exposed as a final field. inflate
 * inflates the layout through the data binding library and casts the result to this type.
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

public abstract class ProductKdkHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView textView;

  protected ProductKdkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ProductKdkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductKdkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated header is added to root; the cast requires the
    // layout's binding to extend this class.
    return (ProductKdkHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_kdk_header, root, attachToRoot, component);
  }
}
