/*
 * Exposes the icon, title, subtitle and value views of the bank_bonus_promotion_view layout as
 * fields of a data binding class. Its static inflate methods have the data binding library inflate
 * that layout and cast the returned binding to this type. The layout resource named here therefore
 * decides which views the fields point to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class MimeRioPromotionViewBinding extends ViewDataBinding {
  public final ImageView iconImageView;

  public final ICABankTextView subtitleTextView;

  public final ICABankTextView titleTextView;

  public final ICABankTextView valueTextView;

  protected MimeRioPromotionViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView iconImageView,
      ICABankTextView titleTextView, ICABankTextView subtitleTextView,
      ICABankTextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  public static MimeRioPromotionViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the non-deprecated entry point does not
    // take one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MimeRioPromotionViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (MimeRioPromotionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bank_bonus_promotion_view, root, attachToRoot, bindingComponent);
  }
}
