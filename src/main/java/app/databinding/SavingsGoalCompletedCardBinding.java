/*
 * Abstract data binding type for the savings goal completed card layout. It exposes the icon and
 * message views as public fields that a concrete binding supplies. The static inflate methods
 * route through inflateInternal, with the plain overload using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SavingsGoalCompletedCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ICABankTextView messageView;

  /**
   * Stores the two views handed in by the concrete subclass after the superclass records the root
   * and field count.
   */
  protected SavingsGoalCompletedCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ICABankTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @NonNull
  public static SavingsGoalCompletedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsGoalCompletedCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<SavingsGoalCompletedCardBinding>inflateInternal(inflater, R.layout.savings_goal_completed_card_view, root, attachToRoot, component);
  }
}
