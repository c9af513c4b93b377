/*
 * Abstract data binding type for the notice card layout. It exposes the layout's ConstraintLayout,
 * icon, title, subtitle and action views as public fields. A concrete binding created by the
 * library passes those views to the protected constructor, and callers obtain one through the
 * static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class NoticeCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ICABankTextView titleView;

  @NonNull
  public final ICABankTextView subtitleView;

  @NonNull
  public final ICABankTextView actionView;

  protected NoticeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, ICABankTextView titleView,
      ICABankTextView subtitleView, ICABankTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  @NonNull
  public static NoticeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked: this returns whatever binding the library maps to notice_card_view,
    // typed as this class.
    return ViewDataBinding.<NoticeCardBinding>inflateInternal(inflater, R.layout.notice_card_view, root, attachToRoot, component);
  }
}
