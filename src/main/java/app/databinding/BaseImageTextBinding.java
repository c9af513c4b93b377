/*
 * Holds an icon, a frame container and a text view for a subclass's bound layout, as public final
 * fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public abstract class BaseImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ICABankTextView text;

  /**
   * The layout argument is accepted but is not kept.
   */
  protected BaseImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIcon, ConstraintLayout layout, FrameLayout container,
      ICABankTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.container = container;
    this.text = text;
  }
}
