/*
 * Abstract data binding holder for the assignment_item_card_view layout that exposes its title and
 * subtitle text views. A concrete subclass supplies the views through the protected constructor,
 * and the static inflate overloads inflate the layout and return the binding built for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class AssignmentItemCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleView;

  @NonNull
  public final ICABankTextView subtitleView;

  protected AssignmentItemCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentLayout, Guideline guideline, ICABankTextView titleView,
      ICABankTextView subtitleView) {
    // The superclass gets the binding component, the root view and the count of locally observed
    // fields before either view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static AssignmentItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a component of their own get the
    // shared one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssignmentItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates assignment_item_card_view under root, attaching it only when
    // attachToRoot is true, and returns the binding for that layout typed as this class.
    return ViewDataBinding.<AssignmentItemCardViewBinding>inflateInternal(inflater, R.layout.assignment_item_card_view, root, attachToRoot, component);
  }
}
