/*
 * Abstract data-binding type for the bank_bonus_view layout. It exposes title, subtitle and value
 * texts, an icon, a badge icon and a LinearLayout container as public final fields set by the
 * protected constructor. inflate uses the default binding component and forwards to the deprecated
 * overload, which inflates the layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class MimeRioBinding extends ViewDataBinding {
  public final ICABankTextView titleText;

  public final ImageView icon;

  public final LinearLayout container;

  public final ICABankTextView subtitleText;

  public final ICABankTextView valueText;

  public final ImageView badgeIcon;

  protected MimeRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, ImageView icon, LinearLayout container,
      ICABankTextView subtitleText, ICABankTextView valueText, ImageView badgeIcon) {
    // The superclass constructor runs first and sets up the root and listener slots before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.container = container;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
  }

  @NonNull
  public static MimeRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to call; it only adds the default component, which is
    // null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MimeRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here is the only link between this type and its XML layout.
    return ViewDataBinding.<MimeRioBinding>inflateInternal(inflater, R.layout.bank_bonus_view, root, attachToRoot, component);
  }
}
