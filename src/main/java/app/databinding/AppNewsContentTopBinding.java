/*
 * Declares the data-binding base for a layout with a top text, an image and a bottom text.
 * Concrete subclasses supply the views through the protected constructor. Both inflate overloads
 * end in inflateInternal with this layout id, and the shorter one uses the default binding
 * component from DataBindingUtil.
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

public abstract class AppNewsContentTopBinding extends ViewDataBinding {
  public final ICABankTextView topText;

  public final ImageView image;

  public final ICABankTextView bottomText;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observable
   * fields by it.
   */
  protected AppNewsContentTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView topText, ImageView image, ICABankTextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topText = topText;
    this.image = image;
    this.bottomText = bottomText;
  }

  public static AppNewsContentTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppNewsContentTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the generated subclass bound to this layout. The caller's root and
    // attachToRoot go to the inflater unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_app_news_content_top, root, attachToRoot, component);
  }
}
