/*
 * Builds a DescriptionView in code and binds a description text and an optional start margin to
 * it. The description comes either from a CharSequence through setDescription or from a resource
 * id through setIconRes. Both setters write the same holder and set the same bit 1, so addTo
 * accepts either one and the later call wins. setIcon stores the start margin, which stays null
 * unless it is set and is passed to the view as it is. Listeners count in equals and hashCode only
 * by whether they are set.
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

public class SectionDescriptionFlatViewModel_ extends EpoxyModel<DescriptionView> implements GeneratedModel<DescriptionView>, SectionDescriptionFlatViewModelBuilder {
  private OnModelBoundListener<SectionDescriptionFlatViewModel_, DescriptionView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionDescriptionFlatViewModel_, DescriptionView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionDescriptionFlatViewModel_, DescriptionView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionDescriptionFlatViewModel_, DescriptionView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 1 marks that the description was set by either setter, and addTo reads only that bit.
   */
  private final BitSet assignedFlags_epoxyGenerated = new BitSet(2);

  /**
   * Null means no margin was given, and bind still passes the null to setMarginStart.
   */
  private Integer marginStart = null;
  private StringAttributeData description_StringAttributeData = new StringAttributeData();

  @Override
  public void bind(final DescriptionView object) {
    super.bind(object);
    // The description is turned into text with the view's Context before the margin is applied. A
    // full bind pushes both values, even a null margin.
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setMarginStart(marginStart);
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(final DescriptionView object, final EpoxyModel previousModel) {
     if (!(previousModel instanceof SectionDescriptionFlatViewModel_)) {
       bind(object);
       return;
     }
     SectionDescriptionFlatViewModel_ that = (SectionDescriptionFlatViewModel_) previousModel;
     super.bind(object);
      // Example: the previous model had margin 16 and this one has margin 24 with the same
      // description. Only setMarginStart(24) is called.
      if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)
      {
          object.setDescription(description_StringAttributeData.toString(object.getContext()));
      }
      // The boxed values are compared with equals, so 16 against 16 counts as unchanged, and so
      // does null against null.
      if (marginStart != null ? !marginStart.equals(that.marginStart) : that.marginStart != null)
      {
          object.setMarginStart(marginStart);
      }
  }

  @Override
  public DescriptionView buildView(ViewGroup parent) {
    DescriptionView v = new DescriptionView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public SectionDescriptionFlatViewModel_ setIconRes(int descriptionRes) {
    onMutation();
    assignedFlags_epoxyGenerated.set(1);
    // The resource id replaces any text given earlier through setDescription, and a later
    // setDescription replaces the resource id, since both use one holder.
    description_StringAttributeData.setValue(descriptionRes);
    return this;
  }

  @Override
  public SectionDescriptionFlatViewModel_ setDescription(CharSequence description) {
    onMutation();
    assignedFlags_epoxyGenerated.set(1);
    // A null description throws IllegalArgumentException instead of clearing the text.
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public void handlePostBind(DescriptionView object, int position) {
    OnModelBoundListener<SectionDescriptionFlatViewModel_, DescriptionView> listener = onModelBoundListener_epoxyGeneratedModel;
    if(listener != null)
      listener.onModelBound(this, object, position);

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
   public void handlePreBind(EpoxyViewHolder holder, DescriptionView  object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

  @Override
  public SectionDescriptionFlatViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionDescriptionFlatViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionDescriptionFlatViewModel_ setIcon(Integer marginStart) {
    onMutation();
    // Any Integer is accepted here, null included, and it is compared in equals and in the diffing
    // bind like any other value.
    this.marginStart = marginStart;
    return this;
  }

  @Override
  public void unbind(DescriptionView object) {
    super.unbind(object);
  OnModelUnboundListener<SectionDescriptionFlatViewModel_, DescriptionView> listener = onModelUnboundListener_epoxyGeneratedModel;
    if(listener != null)
      listener.onModelUnbound(this, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Either description setter passes this check. A model given only setIcon throws here.
    if (!assignedFlags_epoxyGenerated.get(1)) {
      throw new IllegalStateException("A value is required for setDescription");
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
    if (!(o instanceof SectionDescriptionFlatViewModel_)) return false;
    if (!super.equals(o)) return false;
    SectionDescriptionFlatViewModel_ that = (SectionDescriptionFlatViewModel_) o;
    // Listeners only count by whether they are set.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The margin and the description are compared by value, in the same order hashCode folds them
    // in.
    if (marginStart != null ? !marginStart.equals(that.marginStart) : that.marginStart != null) {
      return false;
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null margin adds 0 at this step and a set margin adds its Integer hash, which is the int
    // value itself.
    result = 31 * result + (marginStart != null ? marginStart.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the margin and the description holder, then appends the base model's string.
    return "SectionDescriptionFlatViewModel_{" +
        "marginStart_Integer=" + marginStart +
        ", description_StringAttributeData=" + description_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns the full span count, so the description spans the whole width of a grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A constant is returned instead of a layout id, because getDefaultLayout throws.
    return 0;
  }
}
