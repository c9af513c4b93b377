/*
 * Abstract data-binding holder for one invoice row from the electronic_invoice_item layout. The
 * row has a check box, a separator view and four text views for the title, date, amount and
 * status. A subclass supplies the views through the constructor, and the static inflate methods
 * create the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public abstract class MelmeVikItemBinding extends ViewDataBinding {
  public final ICABankCheckBox checkBox;

  public final View separator;

  public final ICABankTextView titleText;

  public final ICABankTextView dateText;

  public final ICABankTextView amountText;

  public final ICABankTextView statusText;

  protected MelmeVikItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICABankCheckBox checkBox, ImageView icon, View separator,
      ICABankTextView titleText, ICABankTextView dateText, ICABankTextView amountText,
      ICABankTextView statusText) {
    // _localFieldCount is passed to the base class, which uses it to size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.separator = separator;
    this.titleText = titleText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

  public static MelmeVikItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil; attachToRoot decides whether the
    // row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MelmeVikItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates electronic_invoice_item under root and returns the binding typed as this class.
    return ViewDataBinding.<MelmeVikItemBinding>inflateInternal(inflater, R.layout.electronic_invoice_item, root, attachToRoot, component);
  }
}
