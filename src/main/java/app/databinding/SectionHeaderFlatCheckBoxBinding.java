/*
 * Declares the data binding for a flat section header with a title and a check box, exposing those
 * and the header's ConstraintLayout as fields. Subclasses pass the views they have found into the
 * protected constructor. Callers create instances through inflate, which resolves the
 * section_header_flat_view_with_checkbox layout via ViewDataBinding.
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

public abstract class SectionHeaderFlatCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final ICABankCheckBox checkBox;

  /**
   * Set from the constructor's ConstraintLayout argument, independently of the _root view given to
   * ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ICABankTextView titleView;

  protected SectionHeaderFlatCheckBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ICABankTextView titleView,
      ICABankCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.checkBox = checkBox;
  }

  @NonNull
  public static SectionHeaderFlatCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionHeaderFlatCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.section_header_flat_view_with_checkbox, root, attachToRoot, component);
  }
}
