/*
 * Adapts a CheckboxMessageView to Epoxy's model lifecycle through SearchModelBuilder's setters.
 * hint fills the header, text fills the message, showClearButton sets the selection flag and
 * onFocusChanged stores the checked-change callback. Every attribute setter calls onMutation, and
 * addTo records the model's hash and throws unless hint and text were both called. A full bind
 * pushes every value to the view, the bind with a previous model pushes only what differs by
 * equals' rules, and unbind removes the callback from the view.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Callers configure this row through SearchModelBuilder's method names. Each setter below fixes
 * which view attribute such a name fills.
 */
public class SectionTermsViewModel extends EpoxyModel<CheckboxMessageView> implements GeneratedModel<CheckboxMessageView>, SearchModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<SectionTermsViewModel, CheckboxMessageView> onModelBoundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelUnboundListener<SectionTermsViewModel, CheckboxMessageView> onModelUnboundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionTermsViewModel, CheckboxMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionTermsViewModel, CheckboxMessageView> onModelVisibilityChangedListener_epoxyGeneratedModelField;

  /**
   * Only bits 1 (header, set by hint) and 2 (message, set by text) are used, and addTo requires
   * both.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  /**
   * Sent to the view's setSelection and written by showClearButton; defaults to false.
   */
  private boolean selection_Boolean = false;

  /**
   * Header text, resolved with the view's context at bind time.
   */
  private StringAttributeData header_StringAttributeData = new StringAttributeData();

  /**
   * Message text, resolved with the view's context at bind time.
   */
  private StringAttributeData message_StringAttributeData = new StringAttributeData();

  /**
   * Receives the new checked state as a Boolean. equals and the diff bind compare it only by
   * whether it is null.
   */
  private kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onCheckedChanged_Function1 = null;


  /**
   * Full bind: pushes all four attributes, a null callback included.
   */
  @Override
  public void bind(CheckboxMessageView object) {
    super.bind(object);
    object.setSelection(selection_Boolean);
    object.setOnCheckedChanged(onCheckedChanged_Function1);
    object.setMessage(message_StringAttributeData.toString(object.getContext()));
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial rebind against previousModel. A previous model of another class falls back to the full
   * bind.
   */
  @Override
  public void bind(CheckboxMessageView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionTermsViewModel)) {
      bind(object);
      return;
    }
    SectionTermsViewModel that = (SectionTermsViewModel) previousModel;
    super.bind(object);
    if (selection_Boolean != that.selection_Boolean) {
      object.setSelection(selection_Boolean);
    }
    // Re-set only when the callback switches between null and non-null, so replacing one non-null
    // callback with another leaves the earlier one on the view.
    if ((onCheckedChanged_Function1 == null) != (that.onCheckedChanged_Function1 == null)) {
      object.setOnCheckedChanged(onCheckedChanged_Function1);
    }
    // For example, previous message "A" and new message "A" skip setMessage, while "A" then "B"
    // resolves and sets "B".
    if ((message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData!= null)) {
      object.setMessage(message_StringAttributeData.toString(object.getContext()));
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData!= null)) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Builds the view in code from the parent's context, at full width and content height.
   */
  @Override
  public CheckboxMessageView buildView(ViewGroup parent) {
    CheckboxMessageView v = new CheckboxMessageView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Calls the bound listener before the hash check, so a change made inside that listener is also
   * caught.
   */
  @Override
  public void handlePostBind(CheckboxMessageView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SectionTermsViewModel, CheckboxMessageView> listener = onModelBoundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if a setter ran after addTo recorded the hash and before this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CheckboxMessageView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Fills the header and marks bit 1. onMutation and the bit are applied before the null check, so
   * a null argument throws IllegalArgumentException yet leaves the bit set and the old header in
   * place.
   */
  @Override
  public SectionTermsViewModel hint(CharSequence hint) {
    onMutation();
    assignedAttributes.set(1);
    if (hint == null) {
      throw new IllegalArgumentException("header cannot be null");
    }
    header_StringAttributeData.setValue(hint);
    return this;
  }

  @Override
  public SectionTermsViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Routes to modelId, so both spellings set the same Epoxy id.
   */
  @Override
  public SectionTermsViewModel id(CharSequence modelId) { return modelId(modelId); }

  @Override
  public SectionTermsViewModel modelId(CharSequence modelId) {
    super.id(modelId);
    return this;
  }

  /**
   * Fills the message and marks bit 2. A null argument throws after the bit is set and leaves the
   * old message.
   */
  @Override
  public SectionTermsViewModel text(CharSequence message) {
    onMutation();
    assignedAttributes.set(2);
    if (message == null) {
      throw new IllegalArgumentException("message cannot be null");
    }
    message_StringAttributeData.setValue(message);
    return this;
  }

  /**
   * Stores the checked-change callback. null is accepted and leaves the view without one after
   * bind.
   */
  @Override
  public SectionTermsViewModel onFocusChanged(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onCheckedChanged) {
    onMutation();
    this.onCheckedChanged_Function1 = onCheckedChanged;
    return this;
  }

  /**
   * Stores the selection flag; addTo does not require it.
   */
  @Override
  public SectionTermsViewModel showClearButton(boolean showClearButton) {
    onMutation();
    this.selection_Boolean = showClearButton;
    return this;
  }

  /**
   * After notifying the unbound listener, clears the view's checked-change callback, so a recycled
   * view does not report to this model's callback.
   */
  @Override
  public void unbind(CheckboxMessageView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<SectionTermsViewModel, CheckboxMessageView> listener = onModelUnboundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setOnCheckedChanged(null);
  }

  /**
   * Registers the model and records its hash first, then throws IllegalStateException if text
   * (message) or hint (header) was never called.
   */
  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setMessage");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  /**
   * The view is made in buildView, so no layout resource exists.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * 0 stands in place of a layout id, which getDefaultLayout cannot give.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Returns the first argument, the total span count in Epoxy's call, so the row spans the full
   * grid width.
   */
  @Override
  public int getSpanSize(int width, int height, int position) {
    return width;
  }

  /**
   * Used for diffing. Flags and text compare by value, and the callback and the four lifecycle
   * listeners compare only by presence.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionTermsViewModel)) return false;
    if (!super.equals(o)) return false;
    SectionTermsViewModel that = (SectionTermsViewModel) o;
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
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData!= null)) {
      return false;
    }
    if ((message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData!= null)) {
      return false;
    }
    if ((onCheckedChanged_Function1 == null) != (that.onCheckedChanged_Function1 == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals, with each listener or callback adding 1 if set. For example, with selection
   * false the step after r gives 31*r+0, and then the header's hash is folded in as
   * 31*(31*r)+header.hashCode().
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (selection_Boolean ? 1 : 0);
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (message_StringAttributeData != null ? message_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onCheckedChanged_Function1 != null ? 1 : 0);
    return result;
  }

  /**
   * Shows the flag and both texts, then the base model's text; the callback and lifecycle
   * listeners are omitted.
   */
  @Override
  public String toString() {
    return "SectionTermsViewModel_{"
        + "selection_Boolean=" + selection_Boolean
        + ", header_StringAttributeData=" + header_StringAttributeData
        + ", message_StringAttributeData=" + message_StringAttributeData
        + "}" + super.toString();
  }
}
