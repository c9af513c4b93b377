/*
 * Declares the data-binding base for an archive list layout with a linear layout and a recycler
 * view. Unlike inflaters that take a parent, both overloads inflate with a null root and no
 * attaching. The caller must add the returned root view to a hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public abstract class MelmeVikArchiveListBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final EpoxyRecyclerView recyclerView;

  protected MelmeVikArchiveListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, FrameLayout swipeRefreshLayout,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  public static MelmeVikArchiveListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MelmeVikArchiveListBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root, the inflater has no parent to resolve the layout parameters of the
    // layout's top element against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_electronic_invoice_archive_list, null, false, component);
  }
}
