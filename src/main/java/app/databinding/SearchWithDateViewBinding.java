/*
 * Data-binding base for the search-with-date layout. Its generated subclass passes in nine located
 * views, and the constructor keeps five as public fields: the search container, the date label,
 * the search input, the date container and the date hint. Both inflate overloads go through
 * ViewDataBinding.inflateInternal for R.layout.search_with_date_view. The shorter overload
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public abstract class SearchWithDateViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ICABankEditText searchInput;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final TextView dateHint;

  /**
   * The views arrive in a fixed parameter order from the generated subclass. Each kept field takes
   * the parameter of the same name.
   */
  protected SearchWithDateViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchContainer, TextView dateLabel, TextView dateText, ImageView icon,
      TextInputLayout inputLayout, ICABankEditText searchInput, ConstraintLayout dateContainer,
      TextView dateHint, TextView searchInputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.dateLabel = dateLabel;
    this.searchInput = searchInput;
    this.dateContainer = dateContainer;
    this.dateHint = dateHint;
  }

  @NonNull
  public static SearchWithDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the component for this shorter overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchWithDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; otherwise the returned
    // binding's root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_with_date_view, root, attachToRoot, component);
  }

}
