/*
 * Declares the data-binding base for the loyalty summary card, whose one exposed view is a
 * recycler view. Both inflate overloads end in inflateInternal with the card layout, and the
 * three-argument form supplies the default component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public abstract class LoyaltySummaryCardBinding extends ViewDataBinding {
  public final EpoxyRecyclerView recyclerView;

  protected LoyaltySummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static LoyaltySummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoyaltySummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the generated subclass bound to loyalty_summary_card, typed here as
    // this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_summary_card, root, attachToRoot, component);
  }
}
