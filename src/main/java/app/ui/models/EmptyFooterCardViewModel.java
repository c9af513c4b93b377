/*
 * Epoxy model for a footer row that carries no display attributes: it builds an
 * EmptyFooterCardView in code, and binding only runs the base class and listener hooks. Its
 * identity comes from the id alone, including any texts passed through setTexts, so equality
 * depends on that id and on which listeners are present.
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

public class EmptyFooterCardViewModel extends EpoxyModel<EmptyFooterCardView> implements GeneratedModel<EmptyFooterCardView>, TextListModelBuilder {

  private OnModelBoundListener<EmptyFooterCardViewModel, EmptyFooterCardView> boundListener;

  private OnModelUnboundListener<EmptyFooterCardViewModel, EmptyFooterCardView> unboundListener;

  private OnModelVisibilityStateChangedListener<EmptyFooterCardViewModel, EmptyFooterCardView> visibilityStateListener;

  private OnModelVisibilityChangedListener<EmptyFooterCardViewModel, EmptyFooterCardView> visibilityListener;

  @Override
  public void bind(EmptyFooterCardView view) {
    super.bind(view);
  }

  /**
   * With no attributes there is nothing for a diff against the previous model to skip, so both
   * paths end in the base bind.
   */
  @Override
  public void bind(EmptyFooterCardView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof EmptyFooterCardViewModel)) {
      bind(view);
      return;
    }
    EmptyFooterCardViewModel that = (EmptyFooterCardViewModel) previousModel;
    super.bind(view);
  }

  @Override
  public EmptyFooterCardView buildView(ViewGroup parent) {
    // Full parent width and content height; no layout resource is used.
    EmptyFooterCardView v = new EmptyFooterCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(EmptyFooterCardView object, int position) {
    // Listener first, then the base-class check that the bind left the model unchanged.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, EmptyFooterCardView view, int position) {
    // Catches changes made after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyFooterCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyFooterCardViewModel id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  /**
   * The texts are not kept for display; they become the model id through the varargs id overload,
   * so two footers given the same texts share an id.
   */
  @Override
  public EmptyFooterCardViewModel setTexts(CharSequence text, CharSequence... otherTexts) {
    return id(text, otherTexts);
  }

  @Override
  public void unbind(EmptyFooterCardView object) {
    // There are no click handlers to clear, so unbinding only notifies the listener.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // No required-value checks follow, as this model has no setFields.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    // Equal footers need equal base state, such as the id, and the same set of non-null listeners.
    if (o == this) return true;
    if (!(o instanceof EmptyFooterCardViewModel)) return false;
    if (!super.equals(o)) return false;
    EmptyFooterCardViewModel that = (EmptyFooterCardViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EmptyFooterCardViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Reports 0 instead of a layout id, as no layout resource exists.
    return 0;
  }
}
