/*
 * Declares the holder for the loyalty levels card layout: a header included as its own
 * BaseTextBinding, a LinearLayout container and an Epoxy list. Instances come from the static
 * inflate methods, which pass the layout id to the data-binding inflater and cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public abstract class LoyaltyLevelsCardBinding extends ViewDataBinding {
  public final BaseTextBinding cardHeader;

  public final LinearLayout levelsContainer;

  public final EpoxyRecyclerView levelsRecyclerView;

  /**
   * levelsTitleIcon is accepted but not kept; only the header, the container and the list become
   * fields.
   */
  protected LoyaltyLevelsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout levelsContainer, ImageView levelsTitleIcon,
      EpoxyRecyclerView levelsRecyclerView, BaseTextBinding cardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeader = cardHeader;
    this.levelsContainer = levelsContainer;
    this.levelsRecyclerView = levelsRecyclerView;
  }

  public static LoyaltyLevelsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, which may be null if none was set.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoyaltyLevelsCardBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // inflateInternal returns a ViewDataBinding. The cast only succeeds if the layout's registered
    // binding class extends this one.
    return (LoyaltyLevelsCardBinding)inflateInternal(inflater, R.layout.loyalty_levels_card, parent, attachToParent, component);
  }
}
