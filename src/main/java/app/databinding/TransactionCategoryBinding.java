/*
 * Abstract data-binding holder for a screen with a ConstraintLayout root and a toolbar, built from
 * activity_transaction_category.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class TransactionCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  protected TransactionCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TransactionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default DataBindingComponent, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root
    // itself, and layout_ attributes on the root are not turned into LayoutParams here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_transaction_category, null, false, component);
  }
}
