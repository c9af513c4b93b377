/*
 * Declares the data-binding base for the bonus amount layout, holding a top text, an image and a
 * bottom text. Concrete subclasses find the views and pass them in through the protected
 * constructor. Both inflate overloads end in inflateInternal with bonus_amount_view, and the
 * three-argument form supplies the default component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class BonusAmountViewBinding extends ViewDataBinding {
  public final ICABankTextView topText;

  public final ImageView image;

  public final ICABankTextView bottomText;

  /**
   * The views arrive already found by the subclass. This constructor only forwards the component,
   * root and field count to ViewDataBinding and keeps the view references.
   */
  protected BonusAmountViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView topText, ICABankTextView middleText, ImageView image,
      ICABankTextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topText = topText;
    this.image = image;
    this.bottomText = bottomText;
  }

  public static BonusAmountViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BonusAmountViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates bonus_amount_view and returns the binding generated for it. root
    // and attachToRoot reach the inflater as given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bonus_amount_view, root, attachToRoot, component);
  }
}
