/*
 * Abstract data binding for the consent_description_flat_view layout, exposing its single
 * description text view. The static inflate methods create the view tree through
 * ViewDataBinding.inflateInternal, which returns the concrete binding for that layout. A subclass
 * fills descriptionText through the protected constructor.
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
import se.velvivio.ui.util.ICABankTextView;

public abstract class ConsentDescriptionFlatViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView descriptionText;

  protected ConsentDescriptionFlatViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICABankTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static ConsentDescriptionFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsentDescriptionFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the inflated tree is added to root.
    return ViewDataBinding.<ConsentDescriptionFlatViewBinding>inflateInternal(inflater, R.layout.consent_description_flat_view, root, attachToRoot, component);
  }
}
