/*
 * Binding for a notice card with an icon, a title, a message, and primary and secondary buttons;
 * inflate builds it from notice_card_with_buttons_view so code can set texts and click handlers
 * through these fields. The surrounding ConstraintLayout is passed to the constructor but not
 * kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public abstract class NoticeCardWithButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ICABankTextView titleTextView;

  @NonNull
  public final ICABankTextView messageTextView;

  /**
   * Stores five of the six views; the parameter order puts the layout first, then the icon, the
   * buttons and the texts.
   */
  protected NoticeCardWithButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView iconImageView, Button primaryButton,
      Button secondaryButton, ICABankTextView titleTextView,
      ICABankTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static NoticeCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for this layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.notice_card_with_buttons_view, root, attachToRoot, component);
  }
}
