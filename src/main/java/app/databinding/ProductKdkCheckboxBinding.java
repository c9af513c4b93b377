/*
 * Abstract data-binding holder for a checkbox row with a title. inflate builds the row from
 * view_product_kdk_checkbox through ViewDataBinding.inflateInternal, and a subclass supplies the
 * mapped views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ProductKdkCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ICABankTextView titleTextView;

  @NonNull
  public final ICABankCheckBox checkBox;

  protected ProductKdkCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View topEdge, ICABankTextView titleTextView, ICABankCheckBox checkBox) {
    // The binding root and field count reach ViewDataBinding first, and only then are the view
    // fields stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleTextView = titleTextView;
    this.checkBox = checkBox;
  }

  @NonNull
  public static ProductKdkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductKdkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The subclass instantiated is the one the data binding mapper registers for this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_product_kdk_checkbox, root, attachToRoot, component);
  }
}
