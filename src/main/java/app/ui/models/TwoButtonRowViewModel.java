/*
 * Adapts a TwoButtonView to Epoxy, with two required button labels given as string resource ids
 * and two optional no-argument callbacks. Each setter stores one attribute after calling
 * onMutation, and the short aliases at the end forward to those setters. addTo records the model's
 * hash and throws unless both labels were set. The full bind sets all four attributes, the bind
 * with a previous model sets only those that differ, and unbind clears both callbacks from the
 * view.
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
 * Implements no builder interface; setId, the set-prefixed setters and their short aliases supply
 * the chainable API.
 */
public class TwoButtonRowViewModel extends EpoxyModel<TwoButtonView> implements GeneratedModel<TwoButtonView> {
  private com.airbnb.epoxy.OnModelBoundListener<TwoButtonRowViewModel, TwoButtonView> onModelBoundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelUnboundListener<TwoButtonRowViewModel, TwoButtonView> onModelUnboundListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<TwoButtonRowViewModel, TwoButtonView> onModelVisibilityStateChangedListener_epoxyGeneratedModelField;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TwoButtonRowViewModel, TwoButtonView> onModelVisibilityChangedListener_epoxyGeneratedModelField;

  /**
   * Only bits 0 (first label) and 1 (second label) are used, and addTo requires both.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  /**
   * Holds the first label as a string resource id until bind resolves it with the view's context.
   */
  private StringAttributeData primaryTextButtonOne_StringAttributeData = new StringAttributeData();

  private StringAttributeData primaryTextButtonTwo_StringAttributeData = new StringAttributeData();

  /**
   * Called when the first button is selected. equals and the diff bind compare it only by whether
   * it is null.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> onButtonOneSelected_Function0 = null;

  private kotlin.jvm.functions.Function0<kotlin.Unit> onButtonTwoSelected_Function0 = null;


  /**
   * Full bind: pushes both labels and both callbacks, null callbacks included, whatever the view
   * held before.
   */
  @Override
  public void bind(TwoButtonView object) {
    super.bind(object);
    object.setOnButtonTwoSelected(onButtonTwoSelected_Function0);
    object.setPrimaryTextButtonOne(primaryTextButtonOne_StringAttributeData.toString(object.getContext()));
    object.setOnButtonOneSelected(onButtonOneSelected_Function0);
    object.setPrimaryTextButtonTwo(primaryTextButtonTwo_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial rebind. A previous model of another class triggers the full bind; otherwise only
   * changed attributes reach the view.
   */
  @Override
  public void bind(TwoButtonView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TwoButtonRowViewModel)) {
      bind(object);
      return;
    }
    TwoButtonRowViewModel that = (TwoButtonRowViewModel) previousModel;
    super.bind(object);
    // Re-set only when the callback changes between null and non-null; a different non-null
    // callback is not pushed here.
    if ((onButtonTwoSelected_Function0 == null) != (that.onButtonTwoSelected_Function0 == null)) {
      object.setOnButtonTwoSelected(onButtonTwoSelected_Function0);
    }
    // Equal resource ids skip the call. For example, a previous label id and the same new id leave
    // the view's text untouched, while a different id is resolved and set.
    if ((primaryTextButtonOne_StringAttributeData != null ? !primaryTextButtonOne_StringAttributeData.equals(that.primaryTextButtonOne_StringAttributeData) : that.primaryTextButtonOne_StringAttributeData!= null)) {
      object.setPrimaryTextButtonOne(primaryTextButtonOne_StringAttributeData.toString(object.getContext()));
    }
    if ((onButtonOneSelected_Function0 == null) != (that.onButtonOneSelected_Function0 == null)) {
      object.setOnButtonOneSelected(onButtonOneSelected_Function0);
    }
    if ((primaryTextButtonTwo_StringAttributeData != null ? !primaryTextButtonTwo_StringAttributeData.equals(that.primaryTextButtonTwo_StringAttributeData) : that.primaryTextButtonTwo_StringAttributeData!= null)) {
      object.setPrimaryTextButtonTwo(primaryTextButtonTwo_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Creates the view in code from the parent's context, at full width and content height.
   */
  @Override
  public TwoButtonView buildView(ViewGroup parent) {
    TwoButtonView v = new TwoButtonView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs the bound listener before the hash check, so a setter called inside that listener also
   * fails validation.
   */
  @Override
  public void handlePostBind(TwoButtonView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<TwoButtonRowViewModel, TwoButtonView> listener = onModelBoundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if a setter ran between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TwoButtonView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TwoButtonRowViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the Epoxy model id from text; the id(CharSequence) alias forwards here.
   */
  public TwoButtonRowViewModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Optional; null is accepted and leaves the first button without a callback after bind.
   */
  public TwoButtonRowViewModel setOnButtonOneSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onButtonOneSelected) {
    onMutation();
    this.onButtonOneSelected_Function0 = onButtonOneSelected;
    return this;
  }

  public TwoButtonRowViewModel setOnButtonTwoSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onButtonTwoSelected) {
    onMutation();
    this.onButtonTwoSelected_Function0 = onButtonTwoSelected;
    return this;
  }

  /**
   * Stores the int as a string resource id, not as a number to display, and marks bit 0 so addTo
   * accepts the model.
   */
  public TwoButtonRowViewModel setPrimaryTextButtonOne(int primaryTextButtonOne) {
    onMutation();
    assignedAttributes.set(0);
    this.primaryTextButtonOne_StringAttributeData.setValue(primaryTextButtonOne);
    return this;
  }

  /**
   * Stores the second label's resource id and marks bit 1, which addTo requires.
   */
  public TwoButtonRowViewModel setPrimaryTextButtonTwo(int primaryTextButtonTwo) {
    onMutation();
    assignedAttributes.set(1);
    this.primaryTextButtonTwo_StringAttributeData.setValue(primaryTextButtonTwo);
    return this;
  }

  /**
   * After notifying the unbound listener, clears both callbacks on the view, so a recycled view
   * does not invoke this model's functions.
   */
  @Override
  public void unbind(TwoButtonView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<TwoButtonRowViewModel, TwoButtonView> listener = onModelUnboundListener_epoxyGeneratedModelField;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setOnButtonOneSelected(null);
    object.setOnButtonTwoSelected(null);
  }

  /**
   * Registers the model and records its hash, then throws IllegalStateException if either label
   * was never set.
   */
  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setPrimaryTextButtonOne");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setPrimaryTextButtonTwo");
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
   * Returns 0 rather than a layout id, which getDefaultLayout cannot give.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Returns the total span count that Epoxy passes first, so the row takes a full grid line.
   */
  @Override
  public int getSpanSize(int width, int height, int position) {
    return width;
  }

  /**
   * Labels compare by resource value, and the callbacks and lifecycle listeners compare only by
   * presence, which keeps a new lambda instance from counting as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TwoButtonRowViewModel)) return false;
    if (!super.equals(o)) return false;
    TwoButtonRowViewModel that = (TwoButtonRowViewModel) o;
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
    if ((primaryTextButtonOne_StringAttributeData != null ? !primaryTextButtonOne_StringAttributeData.equals(that.primaryTextButtonOne_StringAttributeData) : that.primaryTextButtonOne_StringAttributeData!= null)) {
      return false;
    }
    if ((primaryTextButtonTwo_StringAttributeData != null ? !primaryTextButtonTwo_StringAttributeData.equals(that.primaryTextButtonTwo_StringAttributeData) : that.primaryTextButtonTwo_StringAttributeData!= null)) {
      return false;
    }
    if ((onButtonOneSelected_Function0 == null) != (that.onButtonOneSelected_Function0 == null)) {
      return false;
    }
    if ((onButtonTwoSelected_Function0 == null) != (that.onButtonTwoSelected_Function0 == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals, with a set callback adding 1. For example, from r, first callback set then
   * second unset gives 31*(31*r+1)+0 = 961*r+31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelField != null ? 1 : 0);
    result = 31 * result + (primaryTextButtonOne_StringAttributeData != null ? primaryTextButtonOne_StringAttributeData.hashCode() : 0);
    result = 31 * result + (primaryTextButtonTwo_StringAttributeData != null ? primaryTextButtonTwo_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onButtonOneSelected_Function0 != null ? 1 : 0);
    result = 31 * result + (onButtonTwoSelected_Function0 != null ? 1 : 0);
    return result;
  }

  /**
   * Shows both labels and the base model's text; the callbacks are omitted.
   */
  @Override
  public String toString() {
    return "TwoButtonRowViewModel_{"
        + "primaryTextButtonOne_StringAttributeData=" + primaryTextButtonOne_StringAttributeData
        + ", primaryTextButtonTwo_StringAttributeData=" + primaryTextButtonTwo_StringAttributeData
        + "}" + super.toString();
  }
  /**
   * These short names forward to the set-prefixed methods, so they share their onMutation calls
   * and required bits, and each returns the same instance.
   */
  public TwoButtonRowViewModel id(CharSequence id) { return setId(id); }
  public TwoButtonRowViewModel primaryTextButtonOne(int primaryTextButtonOne) { return setPrimaryTextButtonOne(primaryTextButtonOne); }
  public TwoButtonRowViewModel onButtonOneSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onButtonOneSelected) { return setOnButtonOneSelected(onButtonOneSelected); }
  public TwoButtonRowViewModel primaryTextButtonTwo(int primaryTextButtonTwo) { return setPrimaryTextButtonTwo(primaryTextButtonTwo); }
  public TwoButtonRowViewModel onButtonTwoSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onButtonTwoSelected) { return setOnButtonTwoSelected(onButtonTwoSelected); }
}
