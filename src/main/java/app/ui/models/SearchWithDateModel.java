/*
 * Describes one full-width list row drawn by a SearchFilterView. It holds a required
 * SearchFilterView.Model plus optional callbacks for two date actions and for changes to the
 * search text. setSelectionListener is the only setter that marks a required bit, and addTo throws
 * unless it was called. bind pushes the model and the callbacks into the view, handlePostBind then
 * calls setupClearButton, and unbind clears all three callbacks. equals and hashCode compare the
 * model by value.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SearchWithDateModel extends com.airbnb.epoxy.EpoxyModel<SearchFilterView> implements com.airbnb.epoxy.GeneratedModel<SearchFilterView>, ItemSelectionModelBuilder {

  private com.airbnb.epoxy.OnModelBoundListener<SearchWithDateModel, SearchFilterView> onModelBoundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelUnboundListener<SearchWithDateModel, SearchFilterView> onModelUnboundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SearchWithDateModel, SearchFilterView> onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SearchWithDateModel, SearchFilterView> onModelVisibilityChangedListener_epoxyGeneratedModelCallback;
  /**
   * This field is required. Only setSelectionListener assigns it and sets bit 0, and addTo checks
   * that bit.
   */
  private SearchFilterView.Model model_Model;
  // Tracks which required attributes have been assigned.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  /**
   * All three callbacks may stay null. equals, hashCode and bind only look at whether each one is
   * set, never at which function it is.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> fromDateCallback_Function0 = null;
  private kotlin.jvm.functions.Function0<kotlin.Unit> toDateCallback_Function0 = null;
  private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> searchChangeCallback_Function1 = null;

  /**
   * Views come from buildView rather than from a layout resource, so this always throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Full span count, so the row takes the whole width of a grid.
   */
  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  /**
   * Returns 0 instead of a layout id, because getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Full bind pushes all four values, nulls included, in a fixed order: search callback, to-date
   * callback, model, from-date callback.
   */
  @Override
  public void bind(SearchFilterView object) {
    super.bind(object);
    object.setSearchChangeCallback(searchChangeCallback_Function1);
    object.setToDateCallback(toDateCallback_Function0);
    object.setModel(model_Model);
    object.setFromDateCallback(fromDateCallback_Function0);
  }

  /**
   * Any previous model of another type falls back to the full bind. Otherwise the model is pushed
   * again only when equals reports a change.
   */
  @Override
  public void bind(SearchFilterView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchWithDateModel)) {
      bind(object);
      return;
    }
    SearchWithDateModel that = (SearchWithDateModel) previousModel;
    super.bind(object);
    if ((searchChangeCallback_Function1 == null) != (that.searchChangeCallback_Function1 == null)) {
      object.setSearchChangeCallback(searchChangeCallback_Function1);
    }
    if ((toDateCallback_Function0 == null) != (that.toDateCallback_Function0 == null)) {
      object.setToDateCallback(toDateCallback_Function0);
    }
    if (model_Model != null ? !model_Model.equals(that.model_Model) : that.model_Model != null) {
      object.setModel(model_Model);
    }
    if ((fromDateCallback_Function0 == null) != (that.fromDateCallback_Function0 == null)) {
      object.setFromDateCallback(fromDateCallback_Function0);
    }
  }

  /**
   * Builds the view in code from the parent's Context, at full width and content height.
   */
  @Override
  public SearchFilterView buildView(ViewGroup parent) {
    SearchFilterView view = new SearchFilterView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Stores the from-date callback through the builder's setOnDismiss name; null is accepted.
   */
  @Override
  public SearchWithDateModel setOnDismiss(kotlin.jvm.functions.Function0<kotlin.Unit> fromDateCallback) {
    onMutation();
    fromDateCallback_Function0 = fromDateCallback;
    return this;
  }

  /**
   * The bound listener runs first, then validateStateHasNotChangedSinceAdded, then afterPropsSet on the view.
   */
  @Override
  public void handlePostBind(SearchFilterView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SearchWithDateModel, SearchFilterView> listener = onModelBoundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // setupClearButton runs last, and only after the bound listener and the state check have
    // passed.
    object.setupClearButton();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchFilterView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Overridden only to keep this class as the return type for chaining.
   */
  @Override
  public SearchWithDateModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the label as the model id; no attribute bit is involved.
   */
  @Override
  public SearchWithDateModel setLabel(CharSequence label) {
    super.id(label);
    return this;
  }

  /**
   * The null check comes before the bit is set, so a rejected null leaves bit 0 clear and addTo
   * still throws. Here onMutation runs after the bit is set.
   */
  @Override
  public SearchWithDateModel setSelectionListener(SearchFilterView.Model model) {
    if (model == null) {
      throw new IllegalArgumentException("model cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    model_Model = model;
    return this;
  }

  /**
   * Stores the search-text callback through the setOnTextChanged name; null is accepted.
   */
  @Override
  public SearchWithDateModel setOnTextChanged(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> searchTextChanged) {
    onMutation();
    searchChangeCallback_Function1 = searchTextChanged;
    return this;
  }

  /**
   * Stores the to-date callback through the setOnActionClick name; null is accepted.
   */
  @Override
  public SearchWithDateModel setOnActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> toDateCallback) {
    onMutation();
    toDateCallback_Function0 = toDateCallback;
    return this;
  }

  /**
   * After the unbound listener runs, all three callbacks on the view are set to null, so a
   * recycled view keeps none of them. The model stays on the view.
   */
  @Override
  public void unbind(SearchFilterView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<SearchWithDateModel, SearchFilterView> listener = onModelUnboundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setFromDateCallback(null);
    object.setToDateCallback(null);
    object.setSearchChangeCallback(null);
  }

  /**
   * Registers with the controller first, then checks bit 0. A model built without
   * setSelectionListener throws with the setModel message.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  /**
   * Returns false at the first mismatch: base fields first, then the four listeners by whether
   * they are set, then the model by equals, then the callbacks.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchWithDateModel)) return false;
    if (!super.equals(o)) return false;
    SearchWithDateModel that = (SearchWithDateModel) o;
    if ((onModelBoundListener_epoxyGeneratedModelCallback == null) != (that.onModelBoundListener_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelCallback == null) != (that.onModelUnboundListener_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModelCallback == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModelCallback == null)) {
      return false;
    }
    if (model_Model != null ? !model_Model.equals(that.model_Model) : that.model_Model != null) {
      return false;
    }
    if ((fromDateCallback_Function0 == null) != (that.fromDateCallback_Function0 == null)) {
      return false;
    }
    if ((toDateCallback_Function0 == null) != (that.toDateCallback_Function0 == null)) {
      return false;
    }
    if ((searchChangeCallback_Function1 == null) != (that.searchChangeCallback_Function1 == null)) {
      return false;
    }
    return true;
  }

  /**
   * The model adds its own hashCode, or 0 when it is null. Two models that differ only in whether
   * toDateCallback is set end up 31 apart, because the 1 from that step is multiplied by 31 once
   * more.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (model_Model != null ? model_Model.hashCode() : 0);
    result = 31 * result + (fromDateCallback_Function0 != null ? 1 : 0);
    result = 31 * result + (toDateCallback_Function0 != null ? 1 : 0);
    result = 31 * result + (searchChangeCallback_Function1 != null ? 1 : 0);
    return result;
  }

  /**
   * Only the model is listed before the base model's string; the callbacks are left out.
   */
  @Override
  public String toString() {
    return "SearchWithDateViewModel_{"
        + "model_Model=" + model_Model
        + "}"
        + super.toString();
  }
}
