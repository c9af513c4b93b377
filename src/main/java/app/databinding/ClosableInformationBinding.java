/*
 * Abstract data-binding type for the closable information view layout. It gives typed access to
 * the root ConstraintLayout, the close button, the icon and the title and body texts. Callers
 * obtain an instance through inflate, which passes the layout id to
 * ViewDataBinding.inflateInternal. The binding the library creates for that layout supplies these
 * views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ClosableInformationBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageButton closeButton;

  public final ImageView icon;

  public final ICABankTextView titleText;

  public final ICABankTextView bodyText;

  /**
   * closeButton is taken here and stored, so it can be reached through this binding.
   */
  protected ClosableInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageButton closeButton, ImageView icon,
      ICABankTextView titleText, ICABankTextView bodyText) {
    // _localFieldCount tells ViewDataBinding how many observable-field listener slots to reserve
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.icon = icon;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @NonNull
  public static ClosableInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent, which stays null unless the
    // app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClosableInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the declared return type; the layout passed here decides which
    // binding the library creates.
    return ViewDataBinding.<ClosableInformationBinding>inflateInternal(inflater, R.layout.closable_information_view, root, attachToRoot, component);
  }
}
