/*
 * Abstract data binding for section_footer_flat_view_no_margin exposing a title and a subtitle
 * text view. inflate routes through the data binding runtime, which builds the concrete subclass
 * for that layout and fills both fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionFooterFlatBinding2 extends ViewDataBinding {
  public final ICABankTextView subtitleText;

  public final ICABankTextView titleText;

  protected SectionFooterFlatBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView subtitleText, ICABankTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static SectionFooterFlatBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionFooterFlatBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params; the view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<SectionFooterFlatBinding2>inflateInternal(inflater, R.layout.section_footer_flat_view_no_margin, root, attachToRoot, component);
  }
}
