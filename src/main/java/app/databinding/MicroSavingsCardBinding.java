/*
 * Abstract data-binding holder for a savings card layout, exposing nine of its views as public
 * fields. The protected constructor is called by a subclass with the views already mapped. The
 * inflate overloads create that subclass from micro_savings_card_view through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class MicroSavingsCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView primaryValueTextView;

  @NonNull
  public final TextView secondaryValueTextView;

  @NonNull
  public final TextView amountTextView;

  /**
   * Arguments are positional; a subclass must pass views in this exact order, because several
   * share the TextView or LinearLayout type and a swap would still compile.
   */
  protected MicroSavingsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView titleTextView, LinearLayout contentContainer,
      LinearLayout footerContainer, TextView subtitleTextView, LinearLayout actionContainer,
      TextView primaryValueTextView, TextView secondaryValueTextView,
      LinearLayout secondaryValueContainer, TextView tertiaryTextView, TextView amountTextView) {
    // The root and local field count go to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.subtitleTextView = subtitleTextView;
    this.actionContainer = actionContainer;
    this.primaryValueTextView = primaryValueTextView;
    this.secondaryValueTextView = secondaryValueTextView;
    this.amountTextView = amountTextView;
  }

  @NonNull
  public static MicroSavingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), the component set app-wide, or null
    // when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MicroSavingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root; with
    // false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.micro_savings_card_view, root, attachToRoot, component);
  }
}
