/*
 * Declares an abstract data binding that exposes the FrameLayout container of a switch frame
 * layout. Subclasses supply the views through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SwitchFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected SwitchFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankSwitch frameSwitch, FrameLayout container, ICABankTextView frameSwitchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
