/*
 * Abstract data-binding type for the section item card layout. It publishes title, body, amount
 * and subtitle texts, a divider view and an image view in public final fields. The protected
 * constructor receives eight views from the library-created binding and assigns the published
 * fields from them. inflate uses the default component and forwards to the deprecated overload for
 * section_item_card_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionItemCardBinding extends ViewDataBinding {
  public final ICABankTextView titleText;

  public final View divider;

  public final ICABankTextView bodyText;

  public final ImageView icon;

  public final ICABankTextView amountText;

  public final ICABankTextView subtitleText;

  protected SectionItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, ImageView icon, View divider, Guideline guideConstrainticon,
      ICABankTextView bodyText, ImageView badgeIcon, ICABankTextView amountText,
      ICABankTextView subtitleText) {
    // The superclass constructor must run before any field is assigned, as Java requires for a
    // constructor's first statement.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.bodyText = bodyText;
    this.icon = badgeIcon;
    this.amountText = amountText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static SectionItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so this overload and the four-argument
    // one behave the same when that default is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which generated binding inflateInternal creates and
    // returns as this type.
    return ViewDataBinding.<SectionItemCardBinding>inflateInternal(inflater, R.layout.section_item_card_view, root, attachToRoot, component);
  }
}
