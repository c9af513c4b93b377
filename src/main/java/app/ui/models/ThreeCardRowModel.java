/*
 * Epoxy model for a ShortcutCardsView built in code that carries three selection callbacks and no
 * other data. Each setter calls onMutation and stores one callback. bind hands all three to the
 * view, the diffing bind re-hands a callback only when it switches between null and non-null, and
 * unbind sets all three to null on the view. Because equals and hashCode see callbacks only as
 * present or absent, two models that differ just in which callbacks they hold count as equal.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class ThreeCardRowModel extends com.airbnb.epoxy.EpoxyModel<ShortcutCardsView> implements com.airbnb.epoxy.GeneratedModel<ShortcutCardsView> {
  private com.airbnb.epoxy.OnModelBoundListener<ThreeCardRowModel, ShortcutCardsView> onBoundListener;
  private com.airbnb.epoxy.OnModelUnboundListener<ThreeCardRowModel, ShortcutCardsView> onUnboundListener;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<ThreeCardRowModel, ShortcutCardsView> onVisibilityStateChangedListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ThreeCardRowModel, ShortcutCardsView> onVisibilityChangedListener;
  /**
   * Each callback field starts null; bind passes null straight to the view when a callback is
   * unset.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> onHandleCardsSelected = null;
  private kotlin.jvm.functions.Function0<kotlin.Unit> onFutureEventsSelected = null;
  private kotlin.jvm.functions.Function0<kotlin.Unit> onMyBonusSelected = null;

  @Override
  public void bind(ShortcutCardsView object) {
    // Passes every callback, null or not, so a freshly built or recycled view gets all three.
    super.bind(object);
    object.setOnHandleCardsSelected(onHandleCardsSelected);
    object.setOnMyBonusSelected(onMyBonusSelected);
    object.setOnFutureEventsSelected(onFutureEventsSelected);
  }

  @Override
  public void bind(ShortcutCardsView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof ThreeCardRowModel)) {
      bind(object);
      return;
    }
    ThreeCardRowModel that = (ThreeCardRowModel) previousModel;
    super.bind(object);
    if ((onHandleCardsSelected == null) != (that.onHandleCardsSelected == null)) {
      object.setOnHandleCardsSelected(onHandleCardsSelected);
    }
    if ((onMyBonusSelected == null) != (that.onMyBonusSelected == null)) {
      object.setOnMyBonusSelected(onMyBonusSelected);
    }
    if ((onFutureEventsSelected == null) != (that.onFutureEventsSelected == null)) {
      object.setOnFutureEventsSelected(onFutureEventsSelected);
    }
  }

  @Override
  public ShortcutCardsView buildView(ViewGroup parent) {
    // Created in code with full-width, content-height margin params, so getDefaultLayout throws
    // instead of naming a layout.
    ShortcutCardsView view = new ShortcutCardsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePostBind(ShortcutCardsView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShortcutCardsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThreeCardRowModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * String-keyed id, which the base class turns into a numeric id.
   */
  public ThreeCardRowModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public ThreeCardRowModel setOnFutureEventsSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onFutureEventsSelected) {
    // onMutation precedes the write, as in the other two setters.
    onMutation();
    this.onFutureEventsSelected = onFutureEventsSelected;
    return this;
  }

  public ThreeCardRowModel setOnHandleCardsSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onHandleCardsSelected) {
    onMutation();
    this.onHandleCardsSelected = onHandleCardsSelected;
    return this;
  }

  public ThreeCardRowModel setOnMyBonusSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onMyBonusSelected) {
    onMutation();
    this.onMyBonusSelected = onMyBonusSelected;
    return this;
  }

  @Override
  public void unbind(ShortcutCardsView object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    object.setOnHandleCardsSelected(null);
    object.setOnFutureEventsSelected(null);
    object.setOnMyBonusSelected(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ThreeCardRowModel)) return false;
    if (!super.equals(o)) return false;
    ThreeCardRowModel that = (ThreeCardRowModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onHandleCardsSelected == null) != (that.onHandleCardsSelected == null)) return false;
    if ((onFutureEventsSelected == null) != (that.onFutureEventsSelected == null)) return false;
    if ((onMyBonusSelected == null) != (that.onMyBonusSelected == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onHandleCardsSelected != null ? 1 : 0);
    result = 31 * result + (onFutureEventsSelected != null ? 1 : 0);
    result = 31 * result + (onMyBonusSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ThreeCardRowViewModel_{"
        + "}"
        + super.toString();
  }
}
