/*
 * Builds an AssignmentItemCardView in code and keeps a header title and a title on it in step with
 * the model. Each setter stores its text in a string holder and sets one bit in the assigned-flags
 * set. addTo rejects the model unless both bits are set. Binding runs the pre-bind check, then
 * bind, then the post-bind listener and check, and each check compares the model with its state
 * when it was added. equals and hashCode use both texts, but count each listener only by whether
 * it is set.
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
 * Epoxy model that builds a AssignmentItemCardView in code and binds two text attributes. Both must be
 * set before the model is added to a controller.
 */
public class AssignmentItemCardViewModel_ extends EpoxyModel<AssignmentItemCardView> implements GeneratedModel<AssignmentItemCardView>, AssignmentItemCardViewModelBuilder {
  private OnModelBoundListener<AssignmentItemCardViewModel_, AssignmentItemCardView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AssignmentItemCardViewModel_, AssignmentItemCardView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AssignmentItemCardViewModel_, AssignmentItemCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AssignmentItemCardViewModel_, AssignmentItemCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records the header title and bit 1 the title. addTo reads both bits to require that each
   * setter ran at least once.
   */
  private final BitSet assignedFlags_epoxyGenerated = new BitSet(2);

  /**
   * The holder keeps the text as given and turns it into a string only at bind time. equals,
   * hashCode and the diffing bind compare the holder, not the view's text.
   */
  private StringAttributeData headerTitle_StringAttributeData = new StringAttributeData();
  private StringAttributeData title_StringAttributeData = new StringAttributeData();

  @Override
  public void bind(final AssignmentItemCardView object) {
    super.bind(object);
    // Each holder is turned into a string with the view's Context, so the text is worked out
    // against the view being bound.
    object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(final AssignmentItemCardView object, final EpoxyModel previousModel) {
     // When the previous model is of another type or null there is nothing to compare with, so
     // every attribute is pushed in full.
     if (!(previousModel instanceof AssignmentItemCardViewModel_)) {
       bind(object);
       return;
     }
     AssignmentItemCardViewModel_ that = (AssignmentItemCardViewModel_) previousModel;
     super.bind(object);
      // Example: the previous model had header "A" and title "B", and this one has header "C" and
      // title "B". This branch calls setHeaderTitle("C"), the title branch is skipped, and the
      // view keeps "B".
      if (headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null)
      {
          object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
      }
      if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)
      {
          object.setTitle(title_StringAttributeData.toString(object.getContext()));
      }
  }

  @Override
  public AssignmentItemCardView buildView(ViewGroup parent) {
    // Layout params are set here because no layout resource is inflated. The card fills the
    // parent's width and wraps its own height.
    AssignmentItemCardView v = new AssignmentItemCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(AssignmentItemCardView object, int position) {
    OnModelBoundListener<AssignmentItemCardViewModel_, AssignmentItemCardView> listener = onModelBoundListener_epoxyGeneratedModel;
    if(listener != null)
      listener.onModelBound(this, object, position);

    // This check runs after the bound listener, so a listener that changes the model during
    // binding is caught here as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
   public void handlePreBind(EpoxyViewHolder holder, AssignmentItemCardView  object, int position) {
    // Fails when a setter ran after the model was added to the controller but before it reached
    // the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

  @Override
  public AssignmentItemCardViewModel_ setSubtitle(CharSequence headerTitle) {
    onMutation();
    assignedFlags_epoxyGenerated.set(0);
    if (headerTitle == null) {
      throw new IllegalArgumentException("headerTitle cannot be null");
    }
    // The argument becomes the header title, which bind passes to setHeaderTitle.
    headerTitle_StringAttributeData.setValue(headerTitle);
    return this;
  }

  @Override
  public AssignmentItemCardViewModel_ id(long id) {
    // Both id overloads hand the value to the base model and return this, so id can be chained
    // with the setters.
    super.id(id);
    return this;
  }

  @Override
  public AssignmentItemCardViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AssignmentItemCardViewModel_ setTitle(CharSequence title) {
    onMutation();
    // Same steps as setSubtitle, using bit 1 for the title.
    assignedFlags_epoxyGenerated.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public void unbind(AssignmentItemCardView object) {
    super.unbind(object);
  OnModelUnboundListener<AssignmentItemCardViewModel_, AssignmentItemCardView> listener = onModelUnboundListener_epoxyGeneratedModel;
    if(listener != null)
      listener.onModelUnbound(this, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required fields are checked after the base add steps. Example: if only setTitle was
    // called, bit 0 is clear and this throws.
    if (!assignedFlags_epoxyGenerated.get(0)) {
      throw new IllegalStateException("A value is required for setHeaderTitle");
    }
    if (!assignedFlags_epoxyGenerated.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws. The view is built in buildView rather than inflated, so this model has no
    // layout id to give.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AssignmentItemCardViewModel_)) return false;
    if (!super.equals(o)) return false;
    AssignmentItemCardViewModel_ that = (AssignmentItemCardViewModel_) o;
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
    // The text holders are compared by value. Two models with equal texts, an equal base and the
    // same listeners set or unset are therefore equal.
    if (headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step folds in one field with the multiplier 31. Example: for a base hash h with only
    // the bound listener set, this line gives 31*h+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headerTitle_StringAttributeData != null ? headerTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists both text holders, then appends the base model's own string.
    return "AssignmentItemCardViewModel_{" +
        "headerTitle_StringAttributeData=" + headerTitle_StringAttributeData +
        ", title_StringAttributeData=" + title_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns the full span count, so in a three-column grid the card gets 3 and takes a whole
    // row.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A constant is returned instead of a layout id, because getDefaultLayout throws.
    return 0;
  }
}
