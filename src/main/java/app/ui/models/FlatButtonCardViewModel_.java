/*
 * Epoxy model that builds a full-width CenterButtonView in code and pushes a text and a throttled
 * click callback into it. The text and onClick setters store their values after onMutation. bind
 * copies them to the view, the two-argument bind copies only what differs from the previous model,
 * and unbind clears the callback. equals and hashCode compare the text, but for each callback they
 * look only at whether it is null, and this is what Epoxy's diffing uses to decide if the row
 * changed. Configure the model before addTo, because the checks in handlePreBind and
 * handlePostBind reject later edits.
 */
package app.ui.models;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FlatButtonCardViewModel_
    extends EpoxyModel<CenterButtonView>
    implements GeneratedModel<CenterButtonView> {

  private OnModelBoundListener<FlatButtonCardViewModel_, CenterButtonView> onBindListener;
  private OnModelUnboundListener<FlatButtonCardViewModel_, CenterButtonView> onUnbindListener;
  private OnModelVisibilityStateChangedListener<FlatButtonCardViewModel_, CenterButtonView> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FlatButtonCardViewModel_, CenterButtonView> onVisibilityChangedListener;
  /**
   * Holds the button text. It is constructed with a null default and resolved to a string against
   * the view's Context at bind time.
   */
  private StringAttributeData text_StringAttributeData = new StringAttributeData(null);
  @Nullable
  private Function0<Unit> onClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder batch, CenterButtonView object, int position) {
    // Runs before binding, so a model edited after addTo is caught instead of being shown with
    // stale diff state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }


  @Override
  public void handlePostBind(CenterButtonView object, int position) {
    OnModelBoundListener<FlatButtonCardViewModel_, CenterButtonView> listenerForRebind
        = onBindListener;
    if (listenerForRebind != null) {
      listenerForRebind.onModelBound(this, object, position);
    }
    // Checked again after the bound listener runs, so a listener that edits the model during bind
    // is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView instead, so asking for a layout resource is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int count, int spanSize, int position) {
    // Returning the full span count makes the button take a whole row in a grid layout.
    return count;
  }

  @Override
  public FlatButtonCardViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FlatButtonCardViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public FlatButtonCardViewModel_ text(CharSequence text) {
    // onMutation must come before the write so Epoxy can flag edits to a model already added to a
    // controller.
    onMutation();
    text_StringAttributeData.setValue(text);
    return this;
  }

  public FlatButtonCardViewModel_ onClick(@Nullable Function0<Unit> onClick) {
    onMutation();
    this.onClickListener = onClick;
    return this;
  }

  @Override
  public void unbind(CenterButtonView object) {
    super.unbind(object);
    OnModelUnboundListener<FlatButtonCardViewModel_, CenterButtonView>
        listener = onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clearing the callback keeps a recycled view from invoking this model's lambda once it shows
    // another item.
    object.setOnClickThrottled(null);
  }

  @Override
  public void bind(CenterButtonView object) {
    super.bind(object);
    object.setOnClickThrottled(onClickListener);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(CenterButtonView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so everything is bound.
    if (!(previousModel instanceof FlatButtonCardViewModel_)) {
      bind(object);
      return;
    }
    FlatButtonCardViewModel_ that = (FlatButtonCardViewModel_) previousModel;
    super.bind(object);
     // The callback is rebound only when it changes between null and non-null. If one non-null
     // lambda replaces another, the view keeps its current callback.
     if ((onClickListener == null) != (that.onClickListener == null)) {
      object.setOnClickThrottled(onClickListener);
    }
     // Text is rebound only when its attribute data differs, for example "Pay" after "Cancel".
     // Equal text skips the setter.
     if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public CenterButtonView buildView(ViewGroup parent) {
    CenterButtonView v = new CenterButtonView(parent.getContext());
    // Match-parent width and wrap-content height give a full-width row, matching the span size
    // above.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FlatButtonCardViewModel_)) return false;
    if (!super.equals(o)) return false;
    FlatButtonCardViewModel_ that = (FlatButtonCardViewModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 when set and 0 when null. With only onClick set, the last step is 31 *
    // result + 1, so two distinct lambdas hash alike.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlatButtonCardViewModel_{"
        + "text_StringAttributeData=" + text_StringAttributeData
        + "}" + super.toString();
  }


  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
