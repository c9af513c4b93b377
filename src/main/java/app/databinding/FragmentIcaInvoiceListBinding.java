/*
 * Declares the data binding for the invoice list fragment layout. It exposes a content container,
 * an information view, an empty-state layout, a progress bar and an Epoxy list, plus an
 * InvoiceListViewModel that subclasses bind through setViewModel. Outside subclasses, instances
 * come from inflate, which lets ViewDataBinding pick the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.invoice.list.InvoiceListViewModel;
import se.velvivio.R;
import se.velvivio.ui.view.ICAInformationView;

public abstract class FragmentIcaInvoiceListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ICAInformationView infoView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  protected InvoiceListViewModel viewModel;

  protected FragmentIcaInvoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listContainer, ICAInformationView infoView, ConstraintLayout contentLayout,
      ProgressBar progressBar, EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter names do not match the fields. The LinearLayout named listContainer is stored as
    // emptyView, and the ConstraintLayout named contentLayout is stored as listContainer, so
    // subclass arguments must follow the parameter types.
    this.emptyView = listContainer;
    this.infoView = infoView;
    this.listContainer = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable InvoiceListViewModel viewModel);

  @NonNull
  public static FragmentIcaInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIcaInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching, so the caller must add the root view
    // where it is needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ica_invoice_list, null, false, component);
  }
}
