/*
 * Declares the data-binding base for a settings row with a switch, title, message, link, chevron,
 * footer and root layout, all public and set once. Both inflate methods create a binding from the
 * settings_sections_flat_view layout. The three-argument form supplies the default binding
 * component and delegates to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SettingsSectionsFlatViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankSwitch switchView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ICABankTextView messageView;

  @NonNull
  public final ICABankTextView linkView;

  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ICABankTextView footerView;

  /**
   * The guideline is accepted but is not kept as a field.
   */
  protected SettingsSectionsFlatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankSwitch switchView, TextView titleView, Guideline guideline,
      ICABankTextView messageView, ICABankTextView linkView, ImageView chevronView,
      ConstraintLayout rootLayout, ICABankTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.linkView = linkView;
    this.chevronView = chevronView;
    this.rootLayout = rootLayout;
    this.footerView = footerView;
  }

  /**
   * attachToParent decides whether the new row is added to parent, as with LayoutInflater.
   */
  @NonNull
  public static SettingsSectionsFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout through the data binding library with the given component,
   * which may be null, and returns the binding built for that layout.
   */
  @NonNull
  @Deprecated
  public static SettingsSectionsFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SettingsSectionsFlatViewBinding>inflateInternal(inflater, R.layout.settings_sections_flat_view, parent, attachToParent, component);
  }
}
