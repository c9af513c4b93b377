/*
 * Holds the views of the account_row_view layout (a title, a subtitle and an icon) inflated
 * through the data binding runtime. Subclasses pass the views they have already found into the
 * protected constructor. Callers get an instance only through the static inflate methods, which
 * leave layout inflation and the choice of subclass to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class AccountRowViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ICABankTextView subtitleView;

  @NonNull
  public final ICABankTextView titleView;

  protected AccountRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView titleView, ICABankTextView subtitleView, ImageView iconView,
      Guideline verticalCenterGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  @NonNull
  public static AccountRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so this gives the same result as calling
    // the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_row_view, root, attachToRoot, component);
  }
}
