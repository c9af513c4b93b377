/*
 * Exposes the single message text view of the flat section message layout, created by inflating
 * that layout through the data binding library. The three-argument inflate adds the default
 * binding component and forwards to the overload that inflates and casts.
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

public abstract class SectionMessageFlatBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView messageText;

  protected SectionMessageFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static SectionMessageFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionMessageFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. The cast relies on
    // inflateInternal returning this layout's registered binding.
    return (SectionMessageFlatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_message_flat_view, parent, attachToParent, component);
  }
}
