/*
 * Describes a dialog header row for an Epoxy list, building a DialogHeaderView in code and pushing
 * one text into it. setSubTitle records the text and marks bit 0, which addTo requires. Binding
 * writes the text in full or, against a previous model of this class, only when it differs. equals
 * and hashCode compare that text plus whether each of the four listener fields is set.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

/**
 * Header model for a DialogHeaderView with one required text. setTitle only feeds the model id. The
 * displayed header comes from setSubTitle.
 */
public class DialogHeaderModel
        extends com.airbnb.epoxy.EpoxyModel<DialogHeaderView>
        implements com.airbnb.epoxy.GeneratedModel<DialogHeaderView>, HeaderTextBuilder {

  /**
   * Listener slots that count in equals and hashCode by null-ness. The bound and unbound ones fire
   * from handlePostBind and unbind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<DialogHeaderModel, DialogHeaderView> onBindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<DialogHeaderModel, DialogHeaderView> onUnbindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DialogHeaderModel, DialogHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<DialogHeaderModel, DialogHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // Tracks which attributes have been assigned; required ones are checked in addTo
  private final BitSet setFields = new BitSet(1);
  /**
   * Header text, the only attribute, set through setSubTitle.
   */
  private com.airbnb.epoxy.StringAttributeData header_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();

  @Override
  public void bind(DialogHeaderView view) {
    super.bind(view);
    // StringAttributeData turns its stored value into text using the view's context.
    view.setHeader(header_StringAttributeData.toString(view.getContext()));
  }

  @Override
  public void bind(DialogHeaderView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // Falls back to a full bind when the previous model is not a DialogHeaderModel.
    if (!(previousModel instanceof DialogHeaderModel)) {
      bind(view);
      return;
    }
    DialogHeaderModel that = (DialogHeaderModel) previousModel;
    super.bind(view);
    // Writes the header only when its text differs from the previous model's. For example, the
    // same text on rebind leaves the view untouched.
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      view.setHeader(header_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public DialogHeaderView buildView(ViewGroup parent) {
    // Created in code at full width and content height, with no layout inflated.
    DialogHeaderView view = new DialogHeaderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(DialogHeaderView view, int position) {
    // Calls the bind listener with the position, then checks that nothing changed the model during
    // bind.
    com.airbnb.epoxy.OnModelBoundListener<DialogHeaderModel, DialogHeaderView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DialogHeaderView view, int position) {
    // Checks that the model still matches its state from when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because the view comes from buildView, never from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DialogHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DialogHeaderModel that = (DialogHeaderModel) o;
    // Listener fields count only by whether they are set.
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
    // The header text is the single attribute compared.
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models hash alike.
    int hashCode = super.hashCode();
    hashCode = 31 * hashCode + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    return hashCode;
  }

  @Override
  public String toString() {
    return "DialogHeaderViewModel_{" +
        "header_StringAttributeData=" + header_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the full span in any grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // There is no layout id to serve as the view type.
    return 0;
  }

  @Override
  public DialogHeaderModel id(long id) {
    // Returns this class for chaining.
    super.id(id);
    return this;
  }

  @Override
  public DialogHeaderModel setTitle(CharSequence title) {
    // Hashes the text into the model id. No attribute changes here.
    super.id(title);
    return this;
  }

  @Override
  public DialogHeaderModel setSubTitle(CharSequence subTitle) {
    onMutation();
    // Marks the header as supplied for addTo. A null text throws IllegalArgumentException.
    setFields.set(0);
    if (subTitle == null) {
      throw new IllegalArgumentException("header cannot be null");
    }
    header_StringAttributeData.setValue(subTitle);
    return this;
  }

  @Override
  public void unbind(DialogHeaderView view) {
    // Notifies the unbind listener. Nothing on the view needs clearing, since this model sets no
    // listeners on it.
    super.unbind(view);
    com.airbnb.epoxy.OnModelUnboundListener<DialogHeaderModel, DialogHeaderView> listener = onUnbindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A missing setSubTitle call fails here, and the message names the header attribute as
    // setHeader.
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }
}
