/*
 * Describes a loader card row for an Epoxy list: it builds a LoaderCardView in code and binds no
 * attributes of its own. Identity comes from id or setIdString, and setOnBindListener attaches a
 * callback that handlePostBind runs with the adapter position. equals and hashCode compare only
 * the base model and whether each listener is set, so going from no bind listener to one makes the
 * row differ.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class LoaderCardModel
        extends com.airbnb.epoxy.EpoxyModel<LoaderCardView>
        implements com.airbnb.epoxy.GeneratedModel<LoaderCardView> {

  /**
   * Bind, unbind and visibility callbacks. Only the bind one has a setter here, and all four count
   * in equals and hashCode by null-ness.
   */
  private com.airbnb.epoxy.OnModelBoundListener<LoaderCardModel, LoaderCardView> onBindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<LoaderCardModel, LoaderCardView> onUnbindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<LoaderCardModel, LoaderCardView> onVisibilityChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<LoaderCardModel, LoaderCardView> onVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void bind(LoaderCardView view) {
    // Runs only the base bind, since the card has no attributes.
    super.bind(view);
  }

  @Override
  public void bind(LoaderCardView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A different previous class gets a full bind. The same class has nothing to compare beyond
    // the base bind.
    if (!(previousModel instanceof LoaderCardModel)) {
      bind(view);
      return;
    }
    LoaderCardModel that = (LoaderCardModel) previousModel;
    super.bind(view);
  }

  @Override
  public LoaderCardView buildView(ViewGroup parent) {
    // Built in code at full width and content height.
    LoaderCardView view = new LoaderCardView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(LoaderCardView view, int position) {
    // Runs the listener from setOnBindListener with the position, then checks that the model was
    // not changed during bind.
    com.airbnb.epoxy.OnModelBoundListener<LoaderCardModel, LoaderCardView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LoaderCardView view, int position) {
    // Checks that the model still matches its state from when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because the view comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoaderCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoaderCardModel that = (LoaderCardModel) o;
    // Only listener presence is compared here, so two loader cards with equal base state and
    // listener presence are equal.
    if (((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same four presence flags as equals. For example, a super hash of 0 with only the
    // bind listener set becomes 1, 31, 961 and finally 29791.
    int hashCode = super.hashCode();
    hashCode = 31 * hashCode + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return hashCode;
  }

  @Override
  public String toString() {
    return "LoaderCardViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the full span in any grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public LoaderCardModel id(long id) {
    // Returns this class for chaining.
    super.id(id);
    return this;
  }

  public LoaderCardModel setIdString(CharSequence id) {
    // Hashes the text into the model id.
    super.id(id);
    return this;
  }

  public LoaderCardModel setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<LoaderCardModel, LoaderCardView> listener) {
    // Guarded by onMutation, so set it before adding the model to a controller.
    onMutation();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LoaderCardView view) {
    super.unbind(view);
    // Calls the unbind listener if one is set. Nothing else is reset.
    com.airbnb.epoxy.OnModelUnboundListener<LoaderCardModel, LoaderCardView> listener = onUnbindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // There are no required attributes, so only the add and the debug validation run.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
