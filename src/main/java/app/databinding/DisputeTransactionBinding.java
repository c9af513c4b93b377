/*
 * Abstract data-binding type for a dispute transaction layout, exposing a title, an acceptance
 * check box, a description, an amount and a date view. The inflate methods hand creation to the
 * data-binding runtime, which returns the binding it maps to that layout.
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

public abstract class DisputeTransactionBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankCheckBox acceptCheckBox;

  @NonNull
  public final ICABankTextView descriptionText;

  @NonNull
  public final ICABankTextView amountText;

  @NonNull
  public final ICABankTextView dateText;

  protected DisputeTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View markerView, ICABankTextView titleText, ICABankCheckBox acceptCheckBox,
      ICABankTextView descriptionText, ICABankTextView amountText,
      ICABankTextView dateText) {
    // markerView is accepted but not kept in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.acceptCheckBox = acceptCheckBox;
    this.descriptionText = descriptionText;
    this.amountText = amountText;
    this.dateText = dateText;
  }

  @NonNull
  public static DisputeTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DisputeTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object o) {
    // The last argument is the binding component, passed through unchanged; the generic result is
    // taken as this type without a check here.
    return ViewDataBinding.<DisputeTransactionBinding>inflateInternal(inflater, R.layout.dispute_transaction_view, parent, attachToParent, o);
  }
}
