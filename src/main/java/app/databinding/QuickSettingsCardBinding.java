/*
 * Declares the holder for the quick settings card layout, which exposes two buttons, an icon and
 * several text views under a root ConstraintLayout. Instances are created through the static
 * inflate methods, which pass the layout id to the data-binding inflater along with a binding
 * component and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class QuickSettingsCardBinding extends ViewDataBinding {
  public final Button button1;

  public final Button button2;

  public final ImageView iconView;

  public final TextView statusView;

  public final ConstraintLayout rootContainer;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  public final TextView footerView;

  public final TextView detailView;

  /**
   * The field rootContainer is filled from the first ConstraintLayout parameter. The parameter
   * after it, rootLayout, is not stored.
   */
  protected QuickSettingsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootContainer, ConstraintLayout rootLayout, TextView detailView,
      TextView footerView, TextView statusView, ImageView iconView, TextView subtitleView,
      Button button1, Button button2, TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.detailView = detailView;
    this.iconView = iconView;
    this.footerView = footerView;
    this.statusView = statusView;
    this.rootContainer = rootContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public static QuickSettingsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component set for the app. That component may be null.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickSettingsCardBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The cast holds only if the binding registered for this layout is a subclass of this type.
    return (QuickSettingsCardBinding)inflateInternal(inflater, R.layout.quick_settings_card_view, parent, attachToParent, component);
  }
}
