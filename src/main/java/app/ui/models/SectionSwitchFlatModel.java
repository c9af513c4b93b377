/*
 * Epoxy model for a CheckableItemView built in code, holding checked state, an optional enabled
 * flag, title and description text, and a checkbox click listener. Every setter calls onMutation
 * before storing, and setTitle also records in a bitset that it ran, which addTo requires. bind
 * pushes all five values to the view, the diffing bind pushes only changed ones, and unbind clears
 * the click listener. equals and hashCode treat the click listener and the bind listeners by
 * null-ness only.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionSwitchFlatModel extends com.airbnb.epoxy.EpoxyModel<CheckableItemView> implements com.airbnb.epoxy.GeneratedModel<CheckableItemView> {
  /**
   * Tracks which required setters have run; in this class only bit 2, for setTitle, is set or
   * read.
   */
  private final BitSet assignedBits_ = new BitSet(5);
  private com.airbnb.epoxy.OnModelBoundListener<SectionSwitchFlatModel, CheckableItemView> onBoundListener;
  private com.airbnb.epoxy.OnModelUnboundListener<SectionSwitchFlatModel, CheckableItemView> onUnboundListener;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionSwitchFlatModel, CheckableItemView> onVisibilityStateChangedListener;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionSwitchFlatModel, CheckableItemView> onVisibilityChangedListener;
  private boolean checked = false;
  /**
   * Boxed so it can be left null, which bind still passes through to setIsEnabled.
   */
  private Boolean isEnabled = null;
  /**
   * Title starts from the no-argument StringAttributeData while description starts from a null
   * value; setTitle rejects null, setDescription does not.
   */
  private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();
  private com.airbnb.epoxy.StringAttributeData description = new com.airbnb.epoxy.StringAttributeData(null);
  private View.OnClickListener checkboxClick = null;

  @Override
  public void bind(CheckableItemView object) {
    super.bind(object);
    object.setCheckboxClick(checkboxClick);
    object.setIsEnabled(isEnabled);
    object.setChecked(checked);
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
  }

  @Override
  public void bind(CheckableItemView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionSwitchFlatModel)) {
      bind(object);
      return;
    }
    SectionSwitchFlatModel that = (SectionSwitchFlatModel) previousModel;
    super.bind(object);
    if ((checkboxClick == null) != (that.checkboxClick == null)) {
      object.setCheckboxClick(checkboxClick);
    }
    if (isEnabled != null ? !isEnabled.equals(that.isEnabled) : that.isEnabled != null) {
      object.setIsEnabled(isEnabled);
    }
    if (checked != that.checked) {
      object.setChecked(checked);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.setDescription(description.toString(object.getContext()));
    }
  }

  @Override
  public CheckableItemView buildView(ViewGroup parent) {
    CheckableItemView view = new CheckableItemView(parent.getContext());
    // Full-width, content-height params for the view built here.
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
  public void handlePostBind(CheckableItemView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CheckableItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SectionSwitchFlatModel setCheckboxClick(View.OnClickListener checkboxClick) {
    // Like every setter here, onMutation runs before the field changes.
    onMutation();
    this.checkboxClick = checkboxClick;
    return this;
  }

  public SectionSwitchFlatModel setChecked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public SectionSwitchFlatModel setDescription(CharSequence description) {
    onMutation();
    // Updates the existing description holder in place, with no null check, unlike setTitle.
    this.description.setValue(description);
    return this;
  }

  @Override
  public SectionSwitchFlatModel id(long id) {
    super.id(id);
    return this;
  }

  public SectionSwitchFlatModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public SectionSwitchFlatModel setIsEnabled(Boolean isEnabled) {
    onMutation();
    this.isEnabled = isEnabled;
    return this;
  }

  public SectionSwitchFlatModel setTitle(CharSequence title) {
    onMutation();
    // Marks title as assigned for the check in addTo; a null title is then rejected with
    // IllegalArgumentException.
    assignedBits_.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(CheckableItemView object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    object.setCheckboxClick(null);
  }

  /**
   * Throws IllegalStateException when setTitle was never called, once super.addTo and addWithDebugValidation have run
   * with the controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedBits_.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionSwitchFlatModel)) return false;
    if (!super.equals(o)) return false;
    SectionSwitchFlatModel that = (SectionSwitchFlatModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if (checked != that.checked) return false;
    if (isEnabled != null ? !isEnabled.equals(that.isEnabled) : that.isEnabled != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if ((checkboxClick == null) != (that.checkboxClick == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (isEnabled != null ? isEnabled.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (checkboxClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionSwitchFlatViewModel_{"
        + "checked_Boolean=" + checked
        + ", isEnabled_Boolean=" + isEnabled
        + ", title_StringAttributeData=" + title
        + ", description_StringAttributeData=" + description
        + ", checkboxClick_OnClickListener=" + checkboxClick
        + "}"
        + super.toString();
  }
  /**
   * Alias for id(CharSequence) that returns this model for chaining.
   */
  public SectionSwitchFlatModel setId(CharSequence id) { return id(id); }
}
