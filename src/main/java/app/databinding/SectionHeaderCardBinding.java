/*
 * Holds the image view and header text view of the section header card layout, ready for a
 * data-binding subclass to fill. Both inflate paths reach inflateInternal with a binding
 * component, which builds the concrete binding and returns it as this type.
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

public abstract class SectionHeaderCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ICABankTextView headerText;

  /**
   * Stores both views exactly as given. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected SectionHeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ICABankTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.headerText = headerText;
  }

  @NonNull
  public static SectionHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionHeaderCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the new view is added to root, and the binding for that view is
    // still returned.
    return ViewDataBinding.<SectionHeaderCardBinding>inflateInternal(inflater, R.layout.section_header_card_view, root, attachToRoot, component);
  }
}
