/*
 * Exposes the title and value text views of the flat section footer layout, and creates them by
 * inflation through the data binding library. The short inflate overload supplies the default
 * binding component before forwarding to the overload that inflates and casts.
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

public abstract class SectionFooterFlatBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView valueText;

  /**
   * titleText and valueText share a type, so the argument order alone decides which field gets
   * which view.
   */
  protected SectionFooterFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, ICABankTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static SectionFooterFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionFooterFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (SectionFooterFlatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_footer_flat_view, parent, attachToParent, component);
  }
}
