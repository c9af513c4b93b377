/*
 * Exposes the recycler view, icon and title text of the electronic invoice receipt layout, and
 * creates them by inflation through the data binding library. Neither inflate overload takes a
 * parent, so the layout is always inflated unattached. The one-argument form supplies the default
 * binding component and forwards to the overload that inflates and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import se.velvivio.R;

public abstract class MelmeVikReceiptBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  protected MelmeVikReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, EpoxyRecyclerView recyclerView,
      ImageView iconView, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @NonNull
  public static MelmeVikReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MelmeVikReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no layout parameters from a container and stays
    // detached; whoever uses the root must attach it.
    return (MelmeVikReceiptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_electronic_invoice_receipt, null, false, component);
  }
}
