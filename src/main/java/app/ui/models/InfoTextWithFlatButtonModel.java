/*
 * Describes one full-width list row drawn by an IconInfoButtonView, which shows an icon, an info
 * text and a button text and reacts to clicks. Chained setters store values and mark the required
 * ones in a bit set, and addTo rejects the model unless both the info text and the button text
 * were set. The list calls handlePreBind, one of the two bind methods, then handlePostBind; bind
 * pushes the stored values into the view, and unbind later removes the click callback. equals and
 * hashCode cover every field, so a change to the model's state can be detected between builds and
 * bind passes.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class InfoTextWithFlatButtonModel extends com.airbnb.epoxy.EpoxyModel<IconInfoButtonView> implements com.airbnb.epoxy.GeneratedModel<IconInfoButtonView>, CongratulatoryCardBuilder {

  private com.airbnb.epoxy.OnModelBoundListener<InfoTextWithFlatButtonModel, IconInfoButtonView> onModelBoundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelUnboundListener<InfoTextWithFlatButtonModel, IconInfoButtonView> onModelUnboundListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<InfoTextWithFlatButtonModel, IconInfoButtonView> onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<InfoTextWithFlatButtonModel, IconInfoButtonView> onModelVisibilityChangedListener_epoxyGeneratedModelCallback;
  // Tracks which required attributes have been assigned.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  /**
   * Optional icon value with no attribute bit, so it may stay null; a null icon is passed to the
   * view as null.
   */
  private Integer icon_Integer = null;
  /**
   * Both text holders start non-null and are compared with equals, so bind pushes a text only when
   * it differs from the previous model's.
   */
  private com.airbnb.epoxy.StringAttributeData infoText_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  private com.airbnb.epoxy.StringAttributeData buttonText_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  /**
   * equals, hashCode and bind only consider whether this is set.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> onClickListener_Function0 = null;

  /**
   * The view is built in code by buildView, so any request for a layout resource throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returning the full span count makes the row fill the grid's width; with 3 spans the row takes
   * all 3.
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
   * Full bind, used for a new view or when the previous model is another type. It pushes the icon,
   * both texts resolved against the view's Context, and the click callback, whatever their values.
   */
  @Override
  public void bind(IconInfoButtonView object) {
    super.bind(object);
    object.setIcon(icon_Integer);
    object.setInfoText(infoText_StringAttributeData.toString(object.getContext()));
    object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
    object.setOnClickThrottled(onClickListener_Function0);
  }

  /**
   * Diff bind against a previous model of this class: a value is pushed only when it differs from
   * the previous one. For example, icon 5 before and 5 now skips setIcon, while icon 5 before and
   * null now calls setIcon(null).
   */
  @Override
  public void bind(IconInfoButtonView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof InfoTextWithFlatButtonModel)) {
      bind(object);
      return;
    }
    InfoTextWithFlatButtonModel that = (InfoTextWithFlatButtonModel) previousModel;
    // The early return above reaches super.bind through bind(object), so this path has to call it
    // itself.
    super.bind(object);
    if (icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null) {
      object.setIcon(icon_Integer);
    }
    if (infoText_StringAttributeData != null ? !infoText_StringAttributeData.equals(that.infoText_StringAttributeData) : that.infoText_StringAttributeData != null) {
      object.setInfoText(infoText_StringAttributeData.toString(object.getContext()));
    }
    if (buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null) {
      object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
    }
    if ((onClickListener_Function0 == null) != (that.onClickListener_Function0 == null)) {
      object.setOnClickThrottled(onClickListener_Function0);
    }
  }

  /**
   * Creates the view in code with the parent's Context, filling the parent's width and wrapping
   * its content height.
   */
  @Override
  public IconInfoButtonView buildView(ViewGroup parent) {
    IconInfoButtonView view = new IconInfoButtonView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Required attribute. Bit 2 is set before the null check, so a rejected null still marks the
   * button text as assigned.
   */
  @Override
  public InfoTextWithFlatButtonModel buttonText(CharSequence congratulatoryText) {
    // Each setter calls onMutation before it changes anything, so EpoxyModel can check edits to a
    // model that was already added to a controller.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (congratulatoryText == null) {
      throw new IllegalArgumentException("buttonText cannot be null");
    }
    buttonText_StringAttributeData.setValue(congratulatoryText);
    return this;
  }

  /**
   * Only the bound listener and the validateStateHasNotChangedSinceAdded check run here. Unlike SearchWithDateModel, no
   * afterPropsSet call follows.
   */
  @Override
  public void handlePostBind(IconInfoButtonView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<InfoTextWithFlatButtonModel, IconInfoButtonView> listener = onModelBoundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    // Throws if the model's hashCode now differs from the one recorded when it was added. It runs
    // after the bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IconInfoButtonView object, int position) {
    // Runs the same state check before the bind call, so a change made between addTo and binding
    // is caught first.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Stores the icon through the builder's setCardImage name. It sets no bit, so the icon stays
   * optional.
   */
  @Override
  public InfoTextWithFlatButtonModel setCardImage(Integer cardImage) {
    onMutation();
    icon_Integer = cardImage;
    return this;
  }

  /**
   * Overridden only to return this class, so calls can stay chained.
   */
  @Override
  public InfoTextWithFlatButtonModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the headline to id and sets no attribute bit.
   */
  @Override
  public InfoTextWithFlatButtonModel setHeadline(CharSequence headline) {
    super.id(headline);
    return this;
  }

  /**
   * Stores the info text. Bit 1 is set before the null check, and addTo requires that bit.
   */
  @Override
  public InfoTextWithFlatButtonModel setTitle(CharSequence title) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (title == null) {
      throw new IllegalArgumentException("infoText cannot be null");
    }
    infoText_StringAttributeData.setValue(title);
    return this;
  }

  /**
   * The click callback may be null; bind passes null straight to setOnClickThrottled.
   */
  @Override
  public InfoTextWithFlatButtonModel setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) {
    onMutation();
    onClickListener_Function0 = onCardSelected;
    return this;
  }

  /**
   * The unbound listener runs first. The view's click callback is then cleared, so a recycled view
   * does not run this model's callback.
   */
  @Override
  public void unbind(IconInfoButtonView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<InfoTextWithFlatButtonModel, IconInfoButtonView> listener = onModelUnboundListener_epoxyGeneratedModelCallback;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setOnClickThrottled(null);
  }

  /**
   * Registers with the controller and only then checks the required bits. A model that has
   * setTitle but no buttonText throws the setButtonText message; if both are missing, the
   * setInfoText message comes first.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setInfoText");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setButtonText");
    }
  }

  /**
   * Returns false at the first mismatch. Listeners and the click callback count only by whether
   * they are set, while the icon and both texts are compared with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InfoTextWithFlatButtonModel)) return false;
    if (!super.equals(o)) return false;
    InfoTextWithFlatButtonModel that = (InfoTextWithFlatButtonModel) o;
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
    if (icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null) {
      return false;
    }
    if (infoText_StringAttributeData != null ? !infoText_StringAttributeData.equals(that.infoText_StringAttributeData) : that.infoText_StringAttributeData != null) {
      return false;
    }
    if (buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null) {
      return false;
    }
    if ((onClickListener_Function0 == null) != (that.onClickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  /**
   * Folds each field into the base hash with factor 31; listeners and the callback add 1 when set
   * and 0 when null. Two models that differ only in the click callback end exactly 1 apart.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModelCallback != null ? 1 : 0);
    result = 31 * result + (icon_Integer != null ? icon_Integer.hashCode() : 0);
    result = 31 * result + (infoText_StringAttributeData != null ? infoText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (buttonText_StringAttributeData != null ? buttonText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_Function0 != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the icon and both texts, then appends the base model's string; listeners and the click
   * callback are left out.
   */
  @Override
  public String toString() {
    return "InfoTextWithFlatButtonViewModel_{"
        + "icon_Integer=" + icon_Integer
        + ", infoText_StringAttributeData=" + infoText_StringAttributeData
        + ", buttonText_StringAttributeData=" + buttonText_StringAttributeData
        + "}"
        + super.toString();
  }
}
