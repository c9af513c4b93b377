/*
 * Abstract base for the dialog header layout's binding, exposing its title text view. The static
 * inflate methods delegate to ViewDataBinding, which builds the concrete binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class DialogHeaderBinding extends ViewDataBinding {
  public final ICABankTextView titleTextView;

  protected DialogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
  }

  public static DialogHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dialog_header_view and returns its binding. attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.<DialogHeaderBinding>inflateInternal(inflater, R.layout.dialog_header_view, root, attachToRoot, component);
  }
}
