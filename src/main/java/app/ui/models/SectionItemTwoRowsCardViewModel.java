/*
 * Describes one Epoxy list row with an icon, a header title, a title and a click listener, shown
 * on a HeaderCardView that the model builds in code. Setters call onMutation and store values. The
 * two text setters also reject null and set bits 1 and 2 of a BitSet, and addTo throws unless both
 * bits are set. bind(view) pushes all four attributes, while bind(view, previous) pushes only
 * those that differ from the previous model of this class. equals and hashCode cover the same
 * fields, and unbind detaches the listener.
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class SectionItemTwoRowsCardViewModel extends EpoxyModel<HeaderCardView>
    implements GeneratedModel<HeaderCardView> {
  private OnModelBoundListener<SectionItemTwoRowsCardViewModel, HeaderCardView> modelBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionItemTwoRowsCardViewModel, HeaderCardView> modelUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionItemTwoRowsCardViewModel, HeaderCardView> visibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionItemTwoRowsCardViewModel, HeaderCardView> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Bit 1 marks setHeaderTitle and bit 2 marks setTitle; no code here clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  /**
   * Defaults to 0, is passed to the view as is, and is not required by addTo.
   */
  private int icon_Int = 0;
  /**
   * Both texts use the plain StringAttributeData constructor and must be set before addTo
   * succeeds.
   */
  private StringAttributeData headerTitle_StringAttributeData = new StringAttributeData();
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  private View.OnClickListener listener_OnClickListener = null;

  @Override
  public void bind(HeaderCardView object) {
    // Pushes icon, header title, title and listener unconditionally, as a freshly built or
    // recycled view needs.
    super.bind(object);
    object.setIcon(icon_Int);
    object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setListener(listener_OnClickListener);
  }

  // Only pushes attributes that differ from the previously bound model.
  @Override
  public void bind(HeaderCardView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare, so every attribute is pushed.
    if (!(previousModel instanceof SectionItemTwoRowsCardViewModel)) {
      bind(object);
      return;
    }
    SectionItemTwoRowsCardViewModel that = (SectionItemTwoRowsCardViewModel) previousModel;
    // Calls the base bind directly, because bind(object) would push every attribute.
    super.bind(object);
    // Plain int comparison: a previous icon of 0 and a new icon of 0 skip setIcon.
    if ((icon_Int != that.icon_Int)) {
      object.setIcon(icon_Int);
    }
    // Null-safe: two nulls count as equal, and otherwise StringAttributeData.equals decides; the
    // title check below works the same way.
    if ((headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null)) {
      object.setHeaderTitle(headerTitle_StringAttributeData.toString(object.getContext()));
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Compared by presence only, so replacing one non-null listener with another leaves the view's
    // existing listener in place.
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      object.setListener(listener_OnClickListener);
    }
  }

  @Override
  public HeaderCardView buildView(ViewGroup parent) {
    // Built in code with the parent's context, filling the parent's width and wrapping its height,
    // in place of a layout resource.
    HeaderCardView v = new HeaderCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(HeaderCardView object, int position) {
    // Calls the bound listener, if one is set, before validating, so a change made inside the
    // listener is also checked.
    OnModelBoundListener<SectionItemTwoRowsCardViewModel, HeaderCardView> listener = modelBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HeaderCardView object, int position) {
    // Checks that no setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calls onMutation first, then rejects null with IllegalArgumentException, so a header title
   * stored through this setter is never null.
   */
  public SectionItemTwoRowsCardViewModel setHeaderTitle(CharSequence headerTitle) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (headerTitle == null) {throw new IllegalArgumentException("headerTitle cannot be null");}
    this.headerTitle_StringAttributeData.setValue(headerTitle);
    return this;
  }

  /**
   * Optional and sets no bit, so a model that never calls setIcon is accepted by addTo and binds
   * 0.
   */
  public SectionItemTwoRowsCardViewModel setIcon(int icon) {
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  @Override
  public SectionItemTwoRowsCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  public SectionItemTwoRowsCardViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Stored as given; a null is passed to the view at the next bind.
   */
  public SectionItemTwoRowsCardViewModel setListener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  /**
   * Follows the same rule as setHeaderTitle, marking bit 2 and rejecting null.
   */
  public SectionItemTwoRowsCardViewModel setTitle(CharSequence title) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (title == null) {throw new IllegalArgumentException("title cannot be null");}
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public void unbind(HeaderCardView object) {
    // The unbind listener runs before setListener(null); clearing the listener afterwards keeps a
    // recycled view from invoking this row's listener.
    super.unbind(object);
    OnModelUnboundListener<SectionItemTwoRowsCardViewModel, HeaderCardView> listener = modelUnbindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setListener(null);
  }

  @Override
  public void addTo(EpoxyController controllerToAddTo) {
    super.addTo(controllerToAddTo);
    addWithDebugValidation(controllerToAddTo);
    // Header title is checked before title, so a model missing both reports setHeaderTitle.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setHeaderTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because buildView supplies the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionItemTwoRowsCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionItemTwoRowsCardViewModel that = (SectionItemTwoRowsCardViewModel) o;
    if (((modelBindListener_epoxyGeneratedModel == null) != (that.modelBindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((modelUnbindListener_epoxyGeneratedModel == null) != (that.modelUnbindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((icon_Int != that.icon_Int)) {
      return false;
    }
    if ((headerTitle_StringAttributeData != null ? !headerTitle_StringAttributeData.equals(that.headerTitle_StringAttributeData) : that.headerTitle_StringAttributeData != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals, with multiplier 31. The icon is added directly, so an
    // icon of 7 adds 7 at that step before the texts are mixed in.
    int result = super.hashCode();
    result = 31 * result + (modelBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (modelUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + icon_Int;
    result = 31 * result + (headerTitle_StringAttributeData != null ? headerTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the icon, both texts and the listener's string form, followed by the base
    // description.
    return "SectionItemTwoRowsCardViewModel_{"
        + "icon_Int=" + icon_Int
        + ", headerTitle_StringAttributeData=" + headerTitle_StringAttributeData
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
