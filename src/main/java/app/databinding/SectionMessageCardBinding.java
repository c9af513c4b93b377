/*
 * Gives typed access to the message text view of the section message card layout and inflates that
 * layout through the data binding runtime. The three-argument inflate fills in the default binding
 * component.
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

public abstract class SectionMessageCardBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView messageText;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then keeps the message view
   * that the subclass supplied.
   */
  protected SectionMessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static SectionMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.section_message_card_view, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.section_message_card_view, root, attachToRoot, component);
  }
}
