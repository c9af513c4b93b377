/*
 * Holds the root RelativeLayout and the close button of the Rosa Bandet card layout, and inflates
 * that layout through the data binding runtime. Both fields are annotated @Nullable, so code that
 * reads them must handle null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class RosaBandetCardBinding extends ViewDataBinding {
  @Nullable
  public final ImageButton closeButton;

  @Nullable
  public final RelativeLayout rootLayout;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then stores rootLayout and
   * closeButton exactly as the subclass passed them.
   */
  protected RosaBandetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageButton closeButton, ImageView icon,
      ICABankTextView infoText, ICABankTextView openRosaBandetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
  }

  @NonNull
  public static RosaBandetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RosaBandetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.rosa_bandet_card_view, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.rosa_bandet_card_view, root, attachToRoot, component);
  }
}
