/*
 * Abstract data-binding type for the information_card_view layout, exposing a single
 * ICAInformationView. The three-argument inflate fills in the default binding component. The
 * deprecated four-argument form inflates the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.view.ICAInformationView;

public abstract class InformationCardViewBinding extends ViewDataBinding {
  public final ICAInformationView informationView;

  /**
   * Stores the information view so that callers can configure it directly after inflation.
   */
  protected InformationCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICAInformationView informationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationView = informationView;
  }

  public static InformationCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Adds the tree to root only when attachToRoot is true, then casts the created binding to this
    // type.
    return (InformationCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.information_card_view, root, attachToRoot, bindingComponent);
  }
}
