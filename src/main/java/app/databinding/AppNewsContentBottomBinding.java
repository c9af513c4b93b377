/*
 * Abstract data-binding type for the view_app_news_content_bottom layout, exposing its headline
 * text, news image and body text views. A concrete subclass supplies the binding steps. Both
 * inflate overloads end in ViewDataBinding.inflateInternal and return the result typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class AppNewsContentBottomBinding extends ViewDataBinding {
  public final ICABankTextView headlineText;

  public final ImageView newsImage;

  public final ICABankTextView bodyText;

  /**
   * newsContentSpacer is accepted but not stored, so the Space has no field on this binding.
   */
  protected AppNewsContentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView headlineText, ImageView newsImage, Space newsContentSpacer,
      ICABankTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headlineText = headlineText;
    this.newsImage = newsImage;
    this.bodyText = bodyText;
  }

  public static AppNewsContentBottomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppNewsContentBottomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the layout and creates its binding, and the cast narrows it to this
    // type.
    return (AppNewsContentBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_app_news_content_bottom, root, attachToRoot, bindingComponent);
  }
}
