/*
 * Adapts a CheckboxRowView to Epoxy's model lifecycle. Every attribute setter calls onMutation and
 * then stores one of five values: a selection flag, a checkbox-clickable flag, header text, title
 * text or a click listener. When the model is added, addTo records its hash for the debug checks
 * and throws unless caption and subtitle were both called. A full bind pushes every stored value
 * onto the view, while the bind with a previous model pushes only the values that differ, by the
 * same rules equals uses. unbind detaches the click listener, so a recycled view does not keep it.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Epoxy model that builds a CheckboxRowView in code and binds selection, checkbox clickability,
 * header, title and click listener to it. Header and title must both be set before the model is
 * added to a controller.
 */
public class SectionItemSelectionViewModel extends EpoxyModel<CheckboxRowView> implements GeneratedModel<CheckboxRowView>, TextCardModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<SectionItemSelectionViewModel, CheckboxRowView> onModelBoundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelUnboundListener<SectionItemSelectionViewModel, CheckboxRowView> onModelUnboundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionItemSelectionViewModel, CheckboxRowView> onModelVisibilityStateChangedListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionItemSelectionViewModel, CheckboxRowView> onModelVisibilityChangedListener_epoxyGeneratedModelField;

  /**
   * Tracks which required text setters have run. Only bits 2 (header, set by caption) and 3
   * (title, set by subtitle) are set or read, and addTo checks both.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  /**
   * Sent to the view's setSelection and written by dismissible; not required by addTo, so it
   * defaults to false.
   */
  private boolean selection_Boolean = false;

  /**
   * Sent to the view's setCheckBoxClickable and written by checkable; defaults to false.
   */
  private boolean checkBoxClickable_Boolean = false;

  /**
   * Holds the header until bind resolves it into a CharSequence with the view's context.
   */
  private StringAttributeData header_StringAttributeData = new StringAttributeData();

  private StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * equals and the diff bind compare this only by whether it is null, so swapping one non-null
   * listener for another does not count as a change.
   */
  private View.OnClickListener listener_OnClickListener = null;


  /**
   * Full bind, used for a fresh view or when the previous model has another class. It sets every
   * attribute whatever the view held before, including a null listener.
   */
  @Override
  public void bind(CheckboxRowView object) {
    super.bind(object);
    object.setSelection(selection_Boolean);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setListener(listener_OnClickListener);
    object.setCheckBoxClickable(checkBoxClickable_Boolean);
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial rebind: pushes to the view only the attributes that differ from previousModel, which
   * avoids redundant setter calls when a row is updated in place.
   */
  @Override
  public void bind(CheckboxRowView object, EpoxyModel previousModel) {
    // A previous model of another class has no comparable fields, so everything is bound from
    // scratch.
    if (!(previousModel instanceof SectionItemSelectionViewModel)) {
      bind(object);
      return;
    }
    SectionItemSelectionViewModel that = (SectionItemSelectionViewModel) previousModel;
    super.bind(object);
    // For example, previous selection false and new selection true calls setSelection(true); equal
    // flags skip the call and leave the view as it is.
    if (selection_Boolean != that.selection_Boolean) {
      object.setSelection(selection_Boolean);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData!= null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Re-set only when the listener goes from null to non-null or back; a different non-null
    // listener is not pushed here.
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      object.setListener(listener_OnClickListener);
    }
    if (checkBoxClickable_Boolean != that.checkBoxClickable_Boolean) {
      object.setCheckBoxClickable(checkBoxClickable_Boolean);
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData!= null)) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Creates the view in code from the parent's context instead of inflating a layout, at full
   * width and content height, with margin-capable layout params.
   */
  @Override
  public CheckboxRowView buildView(ViewGroup parent) {
    CheckboxRowView v = new CheckboxRowView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public SectionItemSelectionViewModel checkable(boolean checkable) {
    // Lets Epoxy's debug validation catch a change made after the model was added to a controller.
    onMutation();
    checkBoxClickable_Boolean = checkable;
    return this;
  }

  /**
   * Runs the bound listener, if any, before the hash check, so a change made inside that listener
   * also fails validation.
   */
  @Override
  public void handlePostBind(CheckboxRowView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SectionItemSelectionViewModel, CheckboxRowView> listener = onModelBoundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails fast when a setter ran between addTo and binding. The change is detected through the
   * hash that addWithDebugValidation recorded.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CheckboxRowView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Fills the header text and marks bit 2, which addTo requires.
   */
  @Override
  public SectionItemSelectionViewModel caption(CharSequence caption) {
    onMutation();
    // The bit and onMutation are applied before the null check. A null argument therefore still
    // marks the header as assigned, leaves its previous value and throws IllegalArgumentException.
    assignedAttributes.set(2);
    if (caption == null) {
      throw new IllegalArgumentException("header cannot be null");
    }
    header_StringAttributeData.setValue(caption);
    return this;
  }

  @Override
  public SectionItemSelectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the text to super.id as the model id; it changes no displayed text and sets no required
   * bit.
   */
  @Override
  public SectionItemSelectionViewModel title(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public SectionItemSelectionViewModel onClick(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  @Override
  public SectionItemSelectionViewModel dismissible(boolean dismissible) {
    onMutation();
    this.selection_Boolean = dismissible;
    return this;
  }

  /**
   * Fills the title text and marks bit 3, which addTo requires. As with caption, a null argument
   * throws only after the bit is set.
   */
  @Override
  public SectionItemSelectionViewModel subtitle(CharSequence subtitle) {
    onMutation();
    assignedAttributes.set(3);
    if (subtitle == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    title_StringAttributeData.setValue(subtitle);
    return this;
  }

  /**
   * Notifies the unbound listener, if one is set, and then clears the view's click listener, so a
   * recycled view no longer calls this model's listener.
   */
  @Override
  public void unbind(CheckboxRowView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<SectionItemSelectionViewModel, CheckboxRowView> listener = onModelUnboundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setListener(null);
  }

  /**
   * super.addTo hands the model to the controller, and addWithDebugValidation records its hash for
   * the pre-bind and post-bind checks. The required-attribute checks come after, so a missing
   * title or header throws IllegalStateException during model building.
   */
  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  /**
   * The view comes from buildView, so there is no layout resource to return.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns 0 rather than a layout id, since getDefaultLayout cannot supply one.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Returns the first argument unchanged. Epoxy passes the total span count in that position, so
   * the row fills a whole grid line.
   */
  @Override
  public int getSpanSize(int width, int height, int position) {
    return width;
  }

  /**
   * Drives Epoxy's diffing. Text and flags are compared by value, while every listener is compared
   * only by whether it is set.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionItemSelectionViewModel)) return false;
    if (!super.equals(o)) return false;
    SectionItemSelectionViewModel that = (SectionItemSelectionViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModelField == null) != (that.onModelBoundListener_epoxyGeneratedModelField == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelField == null) != (that.onModelUnboundListener_epoxyGeneratedModelField == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModelField == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModelField == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModelField == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModelField == null)) {
      return false;
    }
    if (selection_Boolean != that.selection_Boolean) {
      return false;
    }
    if (checkBoxClickable_Boolean != that.checkBoxClickable_Boolean) {
      return false;
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData!= null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData!= null)) {
      return false;
    }
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field by field, with each listener adding 1 if set and 0 if not. For example,
   * from a running result r, selection true then checkable false gives 31*(31*r+1)+0 = 961*r+31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (selection_Boolean ? 1 : 0);
    result = 31 * result + (checkBoxClickable_Boolean ? 1 : 0);
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the stored attributes followed by the base model's own text; the four lifecycle
   * listeners are left out.
   */
  @Override
  public String toString() {
    return "SectionItemSelectionViewModel_{"
        + "selection_Boolean=" + selection_Boolean
        + ", checkBoxClickable_Boolean=" + checkBoxClickable_Boolean
        + ", header_StringAttributeData=" + header_StringAttributeData
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + "}" + super.toString();
  }
}
