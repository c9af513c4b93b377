/*
 * Describes one full-width header row drawn by a HeaderEndIconView, with header text, an optional
 * end icon, a text colour and a click callback for the end icon. The header text is the only
 * required value: header and headerRes both set bit 2, and addTo throws without it. bind pushes
 * all four values into the view, or only the changed ones when the previous model is also a
 * SectionHeaderCardModel, and unbind clears the end-icon click callback. The set-prefixed methods
 * at the end forward to id, endIcon and endIconClick.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionHeaderCardModel extends com.airbnb.epoxy.EpoxyModel<HeaderEndIconView> implements com.airbnb.epoxy.GeneratedModel<HeaderEndIconView>, SectionHeaderCardModelBuilder {

  private com.airbnb.epoxy.OnModelBoundListener<SectionHeaderCardModel, HeaderEndIconView> onModelBoundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelUnboundListener<SectionHeaderCardModel, HeaderEndIconView> onModelUnboundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionHeaderCardModel, HeaderEndIconView> onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionHeaderCardModel, HeaderEndIconView> onModelVisibilityChangedListener_epoxyGeneratedModelCallback;
  // Tracks which required attributes have been assigned.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  /**
   * Text colour compared by value in bind, equals and hashCode; a null value is passed through to
   * the view.
   */
  private Integer headerTextColor_Integer = null;
  /**
   * Optional end icon, set through endIcon or setEndIcon; a null value reaches the view unchanged.
   */
  private Integer endIcon_Integer = null;
  /**
   * Starts non-null and is compared with equals in bind, equals and hashCode.
   */
  private com.airbnb.epoxy.StringAttributeData header_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  private kotlin.jvm.functions.Function0<kotlin.Unit> endIconClickListener_Function0 = null;

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Full bind pushes the click callback, colour, icon and resolved header text, in that order,
   * whatever their values.
   */
  @Override
  public void bind(HeaderEndIconView object) {
    super.bind(object);
    object.setEndIconOnClickListener(endIconClickListener_Function0);
    object.setHeaderTextColor(headerTextColor_Integer);
    object.setEndIcon(endIcon_Integer);
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Diff bind: with header text "A" both before and now, setHeader is skipped and the text is not
   * resolved again; a change in colour alone calls only setHeaderTextColor.
   */
  @Override
  public void bind(HeaderEndIconView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionHeaderCardModel)) {
      bind(object);
      return;
    }
    SectionHeaderCardModel that = (SectionHeaderCardModel) previousModel;
    super.bind(object);
    if ((endIconClickListener_Function0 == null) != (that.endIconClickListener_Function0 == null)) {
      object.setEndIconOnClickListener(endIconClickListener_Function0);
    }
    if (headerTextColor_Integer != null ? !headerTextColor_Integer.equals(that.headerTextColor_Integer) : that.headerTextColor_Integer != null) {
      object.setHeaderTextColor(headerTextColor_Integer);
    }
    if (endIcon_Integer != null ? !endIcon_Integer.equals(that.endIcon_Integer) : that.endIcon_Integer != null) {
      object.setEndIcon(endIcon_Integer);
    }
    if (header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Builds the view in code from the parent's Context, at full width and content height.
   */
  @Override
  public HeaderEndIconView buildView(ViewGroup parent) {
    HeaderEndIconView view = new HeaderEndIconView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Sets no bit, so a header without an end icon still passes addTo.
   */
  public SectionHeaderCardModel endIcon(Integer endIcon) {
    onMutation();
    endIcon_Integer = endIcon;
    return this;
  }

  /**
   * Only whether this callback is set is compared in equals, hashCode and bind.
   */
  public SectionHeaderCardModel endIconClick(kotlin.jvm.functions.Function0<kotlin.Unit> endIconClick) {
    onMutation();
    endIconClickListener_Function0 = endIconClick;
    return this;
  }

  /**
   * The bound listener runs first, then the state check throws if the hashCode differs from the
   * one recorded when the model was added.
   */
  @Override
  public void handlePostBind(HeaderEndIconView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SectionHeaderCardModel, HeaderEndIconView> listener = onModelBoundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HeaderEndIconView object, int position) {
    // Same state check, run before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Takes an int instead of text and sets the same bit 2 as header, so either call satisfies addTo.
   * There is no null check on this path.
   */
  public SectionHeaderCardModel headerRes(int header) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    header_StringAttributeData.setValue(header);
    return this;
  }

  /**
   * Shares bit 2 with headerRes. Here the bit is set before the null check, so a rejected null
   * still counts as assigned.
   */
  @Override
  public SectionHeaderCardModel header(CharSequence header) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (header == null) {
      throw new IllegalArgumentException("header cannot be null");
    }
    header_StringAttributeData.setValue(header);
    return this;
  }

  @Override
  public SectionHeaderCardModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Both id forms are overridden to keep this class as the return type; the builder interface
   * declares this one.
   */
  @Override
  public SectionHeaderCardModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * After the unbound listener runs, the end-icon click callback is removed from the view so a
   * recycled view does not keep it.
   */
  @Override
  public void unbind(HeaderEndIconView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<SectionHeaderCardModel, HeaderEndIconView> listener = onModelUnboundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setEndIconOnClickListener(null);
  }

  /**
   * Registers with the controller, then throws with the setHeader message if neither header nor
   * headerRes was called.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  /**
   * Returns false at the first mismatch. Colour, icon and header are compared by value; listeners
   * and the click callback are compared only by whether they are set.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionHeaderCardModel)) return false;
    if (!super.equals(o)) return false;
    SectionHeaderCardModel that = (SectionHeaderCardModel) o;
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
    if (headerTextColor_Integer != null ? !headerTextColor_Integer.equals(that.headerTextColor_Integer) : that.headerTextColor_Integer != null) {
      return false;
    }
    if (endIcon_Integer != null ? !endIcon_Integer.equals(that.endIcon_Integer) : that.endIcon_Integer != null) {
      return false;
    }
    if (header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null) {
      return false;
    }
    if ((endIconClickListener_Function0 == null) != (that.endIconClickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  /**
   * Folds each field into the base hash with factor 31; the colour, the icon and the header add
   * their own hashCode, or 0 when null.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (headerTextColor_Integer != null ? headerTextColor_Integer.hashCode() : 0);
    result = 31 * result + (endIcon_Integer != null ? endIcon_Integer.hashCode() : 0);
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (endIconClickListener_Function0 != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the colour, the icon and the header, then appends the base model's string; the callback
   * is left out.
   */
  @Override
  public String toString() {
    return "SectionHeaderCardViewModel_{"
        + "headerTextColor_Integer=" + headerTextColor_Integer
        + ", endIcon_Integer=" + endIcon_Integer
        + ", header_StringAttributeData=" + header_StringAttributeData
        + "}"
        + super.toString();
  }
  /**
   * Set-prefixed aliases that forward to id, endIcon and endIconClick, so they share those
   * methods' mutation check and return value.
   */
  public SectionHeaderCardModel setId(CharSequence id) { return id(id); }
  public SectionHeaderCardModel setEndIcon(Integer endIcon) { return endIcon(endIcon); }
  public SectionHeaderCardModel setEndIconClick(kotlin.jvm.functions.Function0<kotlin.Unit> endIconClick) { return endIconClick(endIconClick); }
}
