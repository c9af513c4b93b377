/*
 * Exposes the title text, card and icon views of the account card layout as final fields, and
 * creates them by inflating that layout through the data binding library. The three-argument
 * inflate supplies the library's default binding component and forwards to the overload that
 * inflates and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class AccountCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  protected AccountCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, CardView cardView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.iconView = iconView;
  }

  @NonNull
  public static AccountCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding the library registers for
    // R.layout.account_card_view. With attachToParent true, the inflated root is also added to
    // parent.
    return (AccountCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_card_view, parent, attachToParent, component);
  }
}
