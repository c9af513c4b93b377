/*
 * Gives an Epoxy list row that shows one month header, built in code rather than inflated. The
 * header text is stored unresolved and turned into a String with the view's Context when the row
 * is bound. A rebind with a previous model of the same class calls setHeader only if the stored
 * header differs. Pre-bind and post-bind checks require that the model does not change once added
 * to a controller.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Epoxy model that builds a HeaderMonthView in code and shows one header string. The header is
 * required. Bit 0 of assignedFlags records that setHeader was called, and addTo throws if it was
 * not.
 */
public class HeaderMonthViewModel extends EpoxyModel<HeaderMonthView>
    implements GeneratedModel<HeaderMonthView> {
  // Tracks which required attributes have been set.
  private final BitSet assignedFlags = new BitSet(1);

  /**
   * When set, it is called after each bind. In equals and hashCode it counts only as present or
   * absent.
   */
  private OnModelBoundListener<HeaderMonthViewModel, HeaderMonthView> boundListener;

  private OnModelUnboundListener<HeaderMonthViewModel, HeaderMonthView> unboundListener;

  private OnModelVisibilityStateChangedListener<HeaderMonthViewModel, HeaderMonthView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<HeaderMonthViewModel, HeaderMonthView> visibilityChangedListener;

  /**
   * Starts empty. Its resolved text is what the view receives.
   */
  private StringAttributeData header = new StringAttributeData();

  @Override
  public void bind(final HeaderMonthView view) {
    super.bind(view);
    // The header is resolved against the view's own Context each time the view is fully bound.
    view.setHeader(header.toString(view.getContext()));
  }

  @Override
  public void bind(final HeaderMonthView view, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to compare against, so the whole view is
    // bound.
    if (!(previousModel instanceof HeaderMonthViewModel)) {
      bind(view);
      return;
    }
    HeaderMonthViewModel that = (HeaderMonthViewModel) previousModel;
    super.bind(view);
    // Example: a previous header "March" and a current "April" leads to setHeader. Two equal
    // headers skip the call.
    if (header != null ? !header.equals(that.header) : that.header != null) {
      view.setHeader(header.toString(view.getContext()));
    }
  }

  @Override
  public HeaderMonthView buildView(ViewGroup parent) {
    // The view is made in code, spans the parent's width and wraps its height.
    HeaderMonthView view = new HeaderMonthView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(HeaderMonthView object, int position) {
    // The bound listener runs before the check, so a change it makes to the model is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HeaderMonthView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public HeaderMonthViewModel setHeader(CharSequence header) {
    // onMutation runs before any state changes, so Epoxy can reject an edit to a model that has
    // already been added.
    onMutation();
    assignedFlags.set(0);
    if (header == null) {
      throw new IllegalArgumentException("header cannot be null");
    }
    this.header.setValue(header);
    return this;
  }

  @Override
  public HeaderMonthViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds the id from one or more char sequences through the base class's varargs id.
   */
  public HeaderMonthViewModel idVarargs(CharSequence id, CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView creates the view, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void unbind(HeaderMonthView view) {
    // Only notifies the unbound listener. The view has no listener of its own to clear.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always a full row. For example, a 3-span grid gives 3.
    return totalSpanCount;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The required-header check comes after the model is added to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  /**
   * The header decides equality along with the base fields, while listeners count only by
   * presence, so the Epoxy diff rebinds when the text changes.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderMonthViewModel)) return false;
    if (!super.equals(o)) return false;
    HeaderMonthViewModel that = (HeaderMonthViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (header != null ? !header.equals(that.header) : that.header != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds only 1 or 0, and the header adds its own hash code.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (header != null ? header.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HeaderMonthViewModel_{"
        + "header_StringAttributeData=" + header
        + "}"
        + super.toString();
  }

  /**
   * A fixed value, so that no layout id is looked up through getDefaultLayout, which throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
