/*
 * Binding for the successful-receipt fragment layout. It keeps the Epoxy recycler view and the
 * toolbar for the code that fills the receipt list and sets up the toolbar. inflate builds it from
 * fragment_successful_receipt, optionally into a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SuccessfulReceiptBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five views come in; the app bar layout, the shadow image and the title text are received but
   * not stored.
   */
  protected SuccessfulReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, EpoxyRecyclerView recyclerView, ImageView shadow,
      TextView titleTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SuccessfulReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether root also
    // receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuccessfulReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.fragment_successful_receipt, root, attachToRoot, component);
  }
}
