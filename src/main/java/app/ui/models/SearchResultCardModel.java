/*
 * Epoxy model that shows an IconTextView created in code rather than from a layout. Setters call
 * onMutation, then store the icon, info text or click callback. bind copies all three onto the
 * view, while the bind that gets a previous model copies only those that differ, and unbind
 * removes the click callback from the view. equals and hashCode compare icon and text by value,
 * but callbacks and listeners only by whether they are null, which is also how the diffing bind
 * decides.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class SearchResultCardModel extends com.airbnb.epoxy.EpoxyModel<IconTextView> implements com.airbnb.epoxy.GeneratedModel<IconTextView>, SwishInfoCardBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<SearchResultCardModel, IconTextView> onBoundListener;
  private com.airbnb.epoxy.OnModelUnboundListener<SearchResultCardModel, IconTextView> onUnboundListener;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SearchResultCardModel, IconTextView> onVisibilityStateChangedListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SearchResultCardModel, IconTextView> onVisibilityChangedListener;
  private Integer icon = null;
  /**
   * Holds the info text; setInfoText changes its content in place, and bind resolves it to a
   * string through the view's context.
   */
  private com.airbnb.epoxy.StringAttributeData value = new com.airbnb.epoxy.StringAttributeData(null);
  private kotlin.jvm.functions.Function0<kotlin.Unit> onClickThrottled = null;

  @Override
  public void bind(IconTextView object) {
    super.bind(object);
    object.setIcon(icon);
    object.setOnClickThrottled(onClickThrottled);
    object.setValue(value.toString(object.getContext()));
  }

  @Override
  public void bind(IconTextView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchResultCardModel)) {
      bind(object);
      return;
    }
    SearchResultCardModel that = (SearchResultCardModel) previousModel;
    super.bind(object);
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      object.setIcon(icon);
    }
    if ((onClickThrottled == null) != (that.onClickThrottled == null)) {
      object.setOnClickThrottled(onClickThrottled);
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      object.setValue(value.toString(object.getContext()));
    }
  }

  @Override
  public IconTextView buildView(ViewGroup parent) {
    IconTextView view = new IconTextView(parent.getContext());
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
  public void handlePostBind(IconTextView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IconTextView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchResultCardModel setIcon(Integer icon) {
    onMutation();
    this.icon = icon;
    return this;
  }

  @Override
  public SearchResultCardModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Unlike the other setters, this skips onMutation and stores nothing in this class. The text goes to id,
   * which the sibling models' id(CharSequence) methods also call.
   */
  @Override
  public SearchResultCardModel setTitle(CharSequence value) {
    super.id(value);
    return this;
  }

  @Override
  public SearchResultCardModel setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onClickThrottled) {
    onMutation();
    this.onClickThrottled = onClickThrottled;
    return this;
  }

  @Override
  public void unbind(IconTextView object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    object.setOnClickThrottled(null);
  }

  @Override
  public SearchResultCardModel setInfoText(CharSequence infoText) {
    onMutation();
    value.setValue(infoText);
    return this;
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
    if (!(o instanceof SearchResultCardModel)) return false;
    if (!super.equals(o)) return false;
    SearchResultCardModel that = (SearchResultCardModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
    if (value != null ? !value.equals(that.value) : that.value != null) return false;
    if ((onClickThrottled == null) != (that.onClickThrottled == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (onClickThrottled != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchResultCardViewModel_{"
        + "icon_Integer=" + icon
        + ", value_StringAttributeData=" + value
        + "}"
        + super.toString();
  }
}
