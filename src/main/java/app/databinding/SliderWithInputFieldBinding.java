/*
 * Abstract data binding for the slider_with_input_field layout, exposing an edit text, a label and
 * a seek bar. The static inflate methods create the tree through ViewDataBinding.inflateInternal,
 * which returns the concrete binding for that layout. A subclass fills the three views through the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public abstract class SliderWithInputFieldBinding extends ViewDataBinding {
  @NonNull
  public final ICABankEditText inputField;

  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Stores the three views as passed, in the order inputField, label, seekBar.
   */
  protected SliderWithInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankEditText inputField, TextView label, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.label = label;
    this.seekBar = seekBar;
  }

  @NonNull
  public static SliderWithInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderWithInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so true adds the inflated tree to root.
    return ViewDataBinding.<SliderWithInputFieldBinding>inflateInternal(inflater, R.layout.slider_with_input_field, root, attachToRoot, component);
  }
}
