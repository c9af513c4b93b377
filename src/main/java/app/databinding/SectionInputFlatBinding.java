/*
 * Declares the input section binding's icon, edit field, title and error text, plus two inflate
 * entry points. Both overloads inflate the input section layout through
 * ViewDataBinding.inflateInternal, which returns the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionInputFlatBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ICABankEditText inputField;

  public final ICABankTextView titleText;

  public final ICABankTextView errorText;

  /**
   * Each view argument is stored in the public field of the same role, in order.
   */
  protected SectionInputFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ICABankEditText inputField, ICABankTextView titleText, ICABankTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.inputField = inputField;
    this.titleText = titleText;
    this.errorText = errorText;
  }

  public static SectionInputFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionInputFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<SectionInputFlatBinding>inflateInternal(inflater, R.layout.section_input_flat_view, root, attachToRoot, component);
  }

}
