/*
 * Exposes one text view of a bound layout as the public label field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView label;

  /**
   * label is set from the text argument. The other views passed in, including the one named label,
   * are not kept.
   */
  protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIcon, ICABankTextView centerLabel, ImageView icon, ICABankTextView label,
      ImageView rightIcon, ICABankTextView rightLabel, ICABankTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = text;
  }
}
