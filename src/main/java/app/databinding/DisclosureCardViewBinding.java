/*
 * Exposes the card view and title text of the disclosure_card_view layout on top of the data
 * binding base class. Instances are made only through the static inflate methods, which have the
 * data binding library inflate the layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class DisclosureCardViewBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView titleTextView;

  protected DisclosureCardViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView iconImageView,
      CardView cardView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleTextView = titleTextView;
  }

  public static DisclosureCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisclosureCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return (DisclosureCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.disclosure_card_view, root, attachToRoot, bindingComponent);
  }
}
