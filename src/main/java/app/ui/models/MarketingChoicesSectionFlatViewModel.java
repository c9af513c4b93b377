/*
 * Builds a MarketingChoicesSectionFlatView in code and binds three attributes to it: a checkbox
 * click listener, a checked flag and a title. Setters under other names write these fields.
 * setEnabled and enabled store the checked flag, setOnClickListener and clickListener store the
 * listener, and setIconRes and iconRes set the title from a resource id. The title setters also
 * mark bit 1, which addTo requires. Binding runs the pre-bind check, then bind, then the post-bind
 * listener and check, and unbind removes the listener from the view.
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
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Epoxy model for a MarketingChoicesSectionFlatView with a click listener, a checked state and a title. Only the
 * title is required. Checked defaults to false and the listener to null.
 */
public class MarketingChoicesSectionFlatViewModel extends EpoxyModel<MarketingChoicesSectionFlatView> implements GeneratedModel<MarketingChoicesSectionFlatView>, IconTextClickableModelBuilder {
  private OnModelBoundListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> onModelBoundListener;
  private OnModelUnboundListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> onModelVisibilityChangedListener;
  /**
   * Bit 1 records that the title was set, and addTo requires it.
   */
  private final BitSet assignedFlags = new BitSet(3);

  /**
   * These defaults apply when their setters are never called, which is why addTo requires neither
   * value.
   */
  private boolean checked = false;
  private StringAttributeData title = new StringAttributeData();
  private View.OnClickListener checkboxClickListener = null;

  @Override
  public void bind(final MarketingChoicesSectionFlatView object) {
    super.bind(object);
    // A full bind pushes all three values, and a null listener is passed to the view as it is.
    object.setCheckboxClick(checkboxClickListener);
    object.setChecked(checked);
    object.setTitle(title.toString(object.getContext()));
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(final MarketingChoicesSectionFlatView object, final EpoxyModel previousModel) {
     if (!(previousModel instanceof MarketingChoicesSectionFlatViewModel)) {
       bind(object);
       return;
     }
     MarketingChoicesSectionFlatViewModel that = (MarketingChoicesSectionFlatViewModel) previousModel;
     super.bind(object);
      // The listener counts as changed only when it goes from set to unset or back. This matches
      // how equals and hashCode treat it.
      if ((checkboxClickListener == null) != (that.checkboxClickListener == null))
      {
          object.setCheckboxClick(checkboxClickListener);
      }
      // Example: the previous model was checked and this one is not, with the same title.
      // setChecked(false) is called and the title is not pushed again.
      if (checked != that.checked)
      {
          object.setChecked(checked);
      }
      if (title != null ? !title.equals(that.title) : that.title != null)
      {
          object.setTitle(title.toString(object.getContext()));
      }
  }

  @Override
  public MarketingChoicesSectionFlatView buildView(ViewGroup parent) {
    MarketingChoicesSectionFlatView v = new MarketingChoicesSectionFlatView(parent.getContext());
    // The view fills the parent's width and wraps its height, since no layout resource supplies
    // params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Short aliases that call the setters below, so both names run onMutation and return this for
   * chaining.
   */
  public MarketingChoicesSectionFlatViewModel clickListener(View.OnClickListener listener) { return setOnClickListener(listener); }
  public MarketingChoicesSectionFlatViewModel enabled(boolean checked) { return setEnabled(checked); }
  public MarketingChoicesSectionFlatViewModel iconRes(int iconRes) { return setIconRes(iconRes); }

  @Override
  public MarketingChoicesSectionFlatViewModel setOnClickListener(View.OnClickListener checkboxClickListener) {
    onMutation();
    this.checkboxClickListener = checkboxClickListener;
    return this;
  }

  @Override
  public MarketingChoicesSectionFlatViewModel setEnabled(boolean checked) {
    onMutation();
    // The argument becomes the checked state that bind passes to setChecked.
    this.checked = checked;
    return this;
  }

  @Override
  public void handlePostBind(MarketingChoicesSectionFlatView object, int position) {
    OnModelBoundListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> listener = onModelBoundListener;
    if(listener != null)
      listener.onModelBound(this, object, position);

    // This check runs after the bound listener, so changes made during binding are caught here as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
   public void handlePreBind(EpoxyViewHolder holder, MarketingChoicesSectionFlatView  object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

  @Override
  public MarketingChoicesSectionFlatViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketingChoicesSectionFlatViewModel setValues(Number... values) {
    // The numbers are passed to the base id method and together make up this model's id.
    super.id(values);
    return this;
  }

  @Override
  public MarketingChoicesSectionFlatViewModel setIconRes(int iconRes) {
    onMutation();
    assignedFlags.set(1);
    // The title is stored as a resource id and turned into text at bind time with the view's
    // Context.
    title.setValue(iconRes);
    return this;
  }

  @Override
  public void unbind(MarketingChoicesSectionFlatView object) {
    super.unbind(object);
  OnModelUnboundListener<MarketingChoicesSectionFlatViewModel, MarketingChoicesSectionFlatView> listener = onModelUnboundListener;
    if(listener != null)
      listener.onModelUnbound(this, object);
    // The click listener is removed after the unbound listener runs, so the view no longer holds
    // this model's listener once it is unbound.
    object.setCheckboxClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the title is required. A model given only setEnabled and setOnClickListener throws
    // here.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, because buildView creates the view directly instead of inflating a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketingChoicesSectionFlatViewModel)) return false;
    if (!super.equals(o)) return false;
    MarketingChoicesSectionFlatViewModel that = (MarketingChoicesSectionFlatViewModel) o;
    // Listeners only count by whether they are set.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // checked and the title are compared by value and the click listener only by whether it is
    // set, in the same order hashCode folds them in.
    if (checked != that.checked) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((checkboxClickListener == null) != (that.checkboxClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // A checked model adds 1 at this step and an unchecked one adds 0.
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (checkboxClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the checked flag, the title holder and the listener, then appends the base model's
    // string.
    return "MarketingChoicesSectionFlatViewModel_{" +
        "checked_Boolean=" + checked +
        ", title_StringAttributeData=" + title +
        ", checkboxClick_OnClickListener=" + checkboxClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns the full span count, so the row takes the whole width of a grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A constant is returned instead of a layout id, because getDefaultLayout throws.
    return 0;
  }
}
