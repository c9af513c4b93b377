/*
 * Declares the view fields of the card_restrictions_switch_view layout on top of the data binding
 * base class: a restriction switch in a container, with title, description and footer texts. Only
 * the two static inflate methods create instances. They hand the work to the data binding library,
 * which inflates the layout and returns a binding for it; that binding is cast to this abstract
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class CardRestrictionsSwitchViewBinding extends ViewDataBinding {
  public final ICABankTextView descriptionTextView;

  public final ConstraintLayout footerLayout;

  public final TextView footerTextView;

  public final FrameLayout switchContainer;

  public final ICABankSwitch restrictionSwitch;

  public final ConstraintLayout restrictionsLayout;

  public final TextView restrictionsTitleTextView;

  public final ICABankTextView titleTextView;

  /**
   * The base constructor receives the binding component, the root and the number of observed
   * fields. Each child arrives as a separate argument, in an order that differs from the field
   * order, so callers must follow the parameter list, not the field list.
   */
  protected CardRestrictionsSwitchViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ICABankSwitch restrictionSwitch,
      ICABankTextView descriptionTextView, FrameLayout switchContainer,
      ConstraintLayout footerLayout, TextView footerTextView, TextView otherTextView,
      ICABankTextView titleTextView, ConstraintLayout restrictionsLayout,
      TextView restrictionsTitleTextView, TextView trailingTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restrictionSwitch = restrictionSwitch;
    this.restrictionsLayout = restrictionsLayout;
    this.titleTextView = titleTextView;
    this.switchContainer = switchContainer;
    this.footerLayout = footerLayout;
    this.restrictionsTitleTextView = restrictionsTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.footerTextView = footerTextView;
  }

  public static CardRestrictionsSwitchViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardRestrictionsSwitchViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // If the binding the library returns for this layout is not of this type, the cast throws
    // ClassCastException.
    return (CardRestrictionsSwitchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_restrictions_switch_view, root, attachToRoot, bindingComponent);
  }
}
