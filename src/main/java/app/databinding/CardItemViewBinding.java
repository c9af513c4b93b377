/*
 * Abstract data binding holder for the card_item_view layout, exposing fifteen of its views:
 * icons, a badge, an action button, primary and secondary texts, dividers and a footer group. A
 * subclass passes the views into the protected constructor, which stores them in final fields. The
 * static inflate overloads inflate the layout through the data binding library and return the
 * resulting binding.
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
import se.velvivio.ui.util.ICABankButton;

public abstract class CardItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ICABankButton actionButton;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerLabel;

  /**
   * Arguments are positional, and many share a type: six are ImageView and four are TextView. A
   * swapped pair of the same type still compiles but binds the wrong view, so a caller must follow
   * this exact order.
   */
  protected CardItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ICABankButton actionButton, ImageView badge, View divider,
      ImageView leftIcon, ConstraintLayout contentLayout, ImageView rightIcon,
      TextView primaryText, ImageView trailingIcon, TextView secondaryText, Guideline guideline,
      ConstraintLayout footerLayout, ImageView footerIcon, TextView footerText, View footerDivider,
      TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionButton = actionButton;
    this.badge = badge;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.rightIcon = rightIcon;
    this.primaryText = primaryText;
    this.trailingIcon = trailingIcon;
    this.secondaryText = secondaryText;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.footerLabel = footerLabel;
  }

  @NonNull
  public static CardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the three-argument form behaves like the
    // four-argument one given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates card_item_view under root, attaching it only when attachToRoot is
    // true, and returns the binding tied to that layout as this type.
    return ViewDataBinding.<CardItemViewBinding>inflateInternal(inflater, R.layout.card_item_view, root, attachToRoot, component);
  }
}
