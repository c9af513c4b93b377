/*
 * Abstract data-binding type for the secondary flat section button layout. Its only exposed view
 * is the button. inflate adds the default binding component and forwards to the deprecated
 * overload, which inflates section_button_secondary_flat_view through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class SectionButtonSecondaryFlatBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton button;

  protected SectionButtonSecondaryFlatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICABankButton button) {
    // The superclass keeps the root view, which stays reachable through getRoot alongside the
    // button field.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static SectionButtonSecondaryFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionButtonSecondaryFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the returned root is not attached, and the caller must add it to
    // its container.
    return ViewDataBinding.<SectionButtonSecondaryFlatBinding>inflateInternal(inflater, R.layout.section_button_secondary_flat_view, root, attachToRoot, component);
  }
}
