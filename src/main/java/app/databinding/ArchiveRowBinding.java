/*
 * Binding for one archive row layout that exposes its title, subtitle and value text views to the
 * code that fills the row. Rows are built through inflate, which can attach them to a given
 * parent. The icon, chevron, divider and guideline views are passed in but not kept.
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

import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public abstract class ArchiveRowBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView titleTextView;

  @NonNull
  public final ICABankTextView subtitleTextView;

  @NonNull
  public final ICABankTextView valueTextView;

  /**
   * Of the seven views passed in, only the three text views become fields.
   */
  protected ArchiveRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageView, ICABankTextView titleTextView, View dividerView,
      Guideline guideline, ICABankTextView subtitleTextView,
      ICABankTextView valueTextView, ImageView chevronImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public static ArchiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot keep their LayoutInflater meaning:
    // root supplies layout params, and the row is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.archive_row_view, root, attachToRoot, component);
  }
}
