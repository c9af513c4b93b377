/*
 * Gives typed access to the title text view of the bonus boost info layout and inflates that
 * layout through the data binding runtime. The three-argument inflate supplies the default binding
 * component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class BonusBoostInfoBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleText;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then keeps the title view
   * that the concrete subclass resolved.
   */
  protected BonusBoostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleText, ImageView bonusBoostDayOff, ImageView bonusBoostDayOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static BonusBoostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BonusBoostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bonus_boost_info_view, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bonus_boost_info_view, root, attachToRoot, component);
  }
}
