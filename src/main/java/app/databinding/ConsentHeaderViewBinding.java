/*
 * Abstract data-binding holder for the consent_header_view layout, a constraint layout root with
 * one header text view. It also provides static inflate helpers that create the binding from that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ConsentHeaderViewBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ICABankTextView headerText;

  protected ConsentHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ICABankTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerText = headerText;
  }

  public static ConsentHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsentHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true. It returns the binding created for the inflated layout, typed as this class.
    return ViewDataBinding.<ConsentHeaderViewBinding>inflateInternal(inflater, R.layout.consent_header_view, root, attachToRoot, component);
  }
}
