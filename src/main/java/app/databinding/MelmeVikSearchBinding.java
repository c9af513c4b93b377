/*
 * Abstract data binding for the activity_electronic_invoice_search layout, exposing an image view,
 * an Epoxy recycler view, a search edit text and a toolbar. Both inflate methods go through the
 * data binding runtime with no parent, and the runtime constructs the concrete subclass that fills
 * these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public abstract class MelmeVikSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ICABankEditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  protected MelmeVikSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, EpoxyRecyclerView recyclerView,
      ICABankEditText searchEditText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MelmeVikSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MelmeVikSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root gets no layout params from a
    // parent and the caller must attach the returned root itself.
    return ViewDataBinding.<MelmeVikSearchBinding>inflateInternal(inflater, R.layout.activity_electronic_invoice_search, null, false, component);
  }
}
