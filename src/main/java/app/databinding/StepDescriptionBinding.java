/*
 * Gives typed access to the step view of the flat step description layout and inflates that layout
 * through the data binding runtime. The three-argument inflate supplies the default binding
 * component.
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
import se.velvivio.ui.view.ICAStepView;

public abstract class StepDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ICAStepView stepView;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then stores the step view
   * that the subclass resolved.
   */
  protected StepDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICAStepView stepView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepView = stepView;
  }

  @NonNull
  public static StepDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StepDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.step_description_flat_view, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.step_description_flat_view, root, attachToRoot, component);
  }
}
