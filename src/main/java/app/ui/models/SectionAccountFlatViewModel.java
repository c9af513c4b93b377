/*
 * Describes one Epoxy list row carrying a header, a title, a description and a click listener for
 * a SectionAccountFlatView that the model builds in code. Setters call onMutation and store each
 * value. bind(view) pushes all four onto the view, while bind(view, previous) compares with the
 * model bound before and calls only the view setters whose values changed. equals and hashCode
 * cover the same fields, with the listener compared by presence, and unbind detaches the listener
 * from the view.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Row model for a SectionAccountFlatView. Its setters implement SectionAccountFlatBuilder. No attribute
 * is required, so addTo performs no checks.
 */
public class SectionAccountFlatViewModel extends EpoxyModel<SectionAccountFlatView>
    implements GeneratedModel<SectionAccountFlatView>, SectionAccountFlatBuilder {
  private OnModelBoundListener<SectionAccountFlatViewModel, SectionAccountFlatView> modelBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionAccountFlatViewModel, SectionAccountFlatView> modelUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionAccountFlatViewModel, SectionAccountFlatView> visibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionAccountFlatViewModel, SectionAccountFlatView> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * All three texts start with a null default and there is no bitset, so bind never clears a text;
   * it passes each resolved value to the view, whether set or not.
   */
  private StringAttributeData header_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData description_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);
  /**
   * Null until setListener is called. equals, hashCode and the diffing bind compare it by presence
   * only.
   */
  private View.OnClickListener listener_OnClickListener = null;

  @Override
  public void bind(SectionAccountFlatView object) {
    // Pushes title, listener, description and header unconditionally, as a freshly built or
    // recycled view needs. Texts are resolved with the view's context.
    super.bind(object);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setListener(listener_OnClickListener);
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
  }

  // Only pushes attributes that differ from the previously bound model.
  @Override
  public void bind(SectionAccountFlatView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare, so every attribute is pushed.
    if (!(previousModel instanceof SectionAccountFlatViewModel)) {
      bind(object);
      return;
    }
    SectionAccountFlatViewModel that = (SectionAccountFlatViewModel) previousModel;
    // Calls the base bind directly, because bind(object) would push every attribute and undo the
    // comparisons below.
    super.bind(object);
    // Null-safe: two nulls count as equal, and otherwise StringAttributeData.equals decides.
    // Description and header follow the same rule.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Compared by presence only. Swapping one non-null listener for another does not call
    // setListener, so the view keeps the listener it had; going from null to non-null, or back,
    // does call it.
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      object.setListener(listener_OnClickListener);
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public SectionAccountFlatView buildView(ViewGroup parent) {
    // Built in code with the parent's context, filling the parent's width and wrapping its height,
    // in place of a layout resource.
    SectionAccountFlatView v = new SectionAccountFlatView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Overrides the builder method with this class as the return type, so a chain keeps access to
   * the model's own methods.
   */
  @Override
  public SectionAccountFlatViewModel setDescription(CharSequence description) {
    onMutation();
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public void handlePostBind(SectionAccountFlatView object, int position) {
    OnModelBoundListener<SectionAccountFlatViewModel, SectionAccountFlatView> listener = modelBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SectionAccountFlatView object, int position) {
    // Checks that no setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionAccountFlatViewModel setHeader(CharSequence header) {
    onMutation();
    this.header_StringAttributeData.setValue(header);
    return this;
  }

  @Override
  public SectionAccountFlatViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionAccountFlatViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionAccountFlatViewModel setListener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  @Override
  public SectionAccountFlatViewModel setTitle(int titleResId) {
    onMutation();
    this.title_StringAttributeData.setValue(titleResId);
    return this;
  }

  @Override
  public void unbind(SectionAccountFlatView object) {
    // The unbind listener runs before setListener(null), so it still sees the view with its
    // listener. Clearing it afterwards keeps a recycled view from invoking this row's listener.
    super.unbind(object);
    OnModelUnboundListener<SectionAccountFlatViewModel, SectionAccountFlatView> listener = modelUnbindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setListener(null);
  }

  @Override
  public void addTo(EpoxyController controllerToAddTo) {
    super.addTo(controllerToAddTo);
    addWithDebugValidation(controllerToAddTo);
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because buildView supplies the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionAccountFlatViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionAccountFlatViewModel that = (SectionAccountFlatViewModel) o;
    if (((modelBindListener_epoxyGeneratedModel == null) != (that.modelBindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((modelUnbindListener_epoxyGeneratedModel == null) != (that.modelUnbindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals, with multiplier 31. For example, with base hash h and
    // all four model listeners null, the first four steps leave 923521 * h (31 to the fourth
    // power), with int overflow wrapping, before the texts are mixed in.
    int result = super.hashCode();
    result = 31 * result + (modelBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (modelUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unlike the other models' toString, includes the click listener's own string form.
    return "SectionAccountFlatViewModel_{"
        + "header_StringAttributeData=" + header_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
