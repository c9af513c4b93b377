/*
 * Abstract data-binding holder for a layout with a constraint layout root and one bank button. A
 * subclass passes both inflated views to the constructor, which keeps them as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
  public final ICABankButton button;

  public final ConstraintLayout rootLayout;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton button, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
  }
}
