/*
 * Declares the abstract data binding for the assignment header card, with its left icon, chevron
 * and value text view as public fields set once in the constructor. Both inflate overloads end in
 * the library's inflateInternal with this layout, and the shorter one supplies the default binding
 * component.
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

public abstract class AssignmentHeaderCardViewBinding extends ViewDataBinding {
  protected AssignmentHeaderCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftIcon, ImageView chevron,
      ICABankTextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.chevron = chevron;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ICABankTextView valueTextView;

  @NonNull
  public static AssignmentHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout inflates to a subclass of this binding; any other binding type
    // fails with a ClassCastException.
    return ((AssignmentHeaderCardViewBinding)inflateInternal(inflater, R.layout.assignment_header_card_view, root, attachToRoot, component));
  }
}
