/*
 * Declares the data binding for the terms section layout and gives access to its title, body text
 * and check box. A subclass fills the fields through the protected constructor. Callers obtain
 * instances from inflate, which resolves section_terms_view through
 * ViewDataBinding.inflateInternal with either the default or a given binding component.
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
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionTermsViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView bodyView;

  @NonNull
  public final ICABankCheckBox checkBox;

  @NonNull
  public final ICABankTextView titleView;

  protected SectionTermsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ICABankTextView titleView, ICABankTextView bodyView, ICABankCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.checkBox = checkBox;
  }

  @NonNull
  public static SectionTermsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), so callers without a custom component get the
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionTermsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.section_terms_view, root, attachToRoot, component);
  }
}
