/*
 * Describes one full-width TextInputField row in an Epoxy list. The builder setters store icon,
 * enabled and clickable states, an input type, an error message, three texts and two Kotlin
 * callbacks, each after calling onMutation, and bind copies them onto a TextInputField built in
 * code. The two-argument bind compares against the model previously bound to the view and re-sends
 * only the values that changed, and unbind removes both callbacks from the view. No property is
 * required, so addTo only registers the model and runs the debug check. equals and hashCode
 * compare every stored value, counting the callbacks and event hooks only by whether they are set.
 */
package app.ui.models;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// @formatter:off
public class SectionSwishFlatModel extends EpoxyModel<TextInputField>
    implements GeneratedModel<TextInputField>, FullCardModelBuilder {

  private OnModelBoundListener<SectionSwishFlatModel, TextInputField> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionSwishFlatModel, TextInputField> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionSwishFlatModel, TextInputField> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionSwishFlatModel, TextInputField> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These boxed fields start as null, and bind passes them to the view unchanged; in the comparing
   * bind, null on both sides counts as no change.
   */
  private Integer icon = null;
  private Boolean clickable = null;
  private Boolean enabled = null;
  /**
   * A primitive, so it starts as false rather than unset and is compared with plain !=.
   */
  private boolean longClickEnabled = false;
  private Integer inputType = null;
  private String errorMessage = null;
  /**
   * value, subTitle and title hold text that is resolved with the view's Context only at bind
   * time; each one starts with a null default.
   */
  private StringAttributeData value = new StringAttributeData(null);
  private StringAttributeData subTitle = new StringAttributeData(null);
  private StringAttributeData title = new StringAttributeData(null);
  /**
   * Callbacks given to the view on bind and removed on unbind; equality checks only whether each
   * one is set.
   */
  private Function0<Unit> onClickThrottled = null;
  private Function1<? super String, Unit> textChangeListener = null;

  @Override
  public void bind(TextInputField object) {
    super.bind(object);
    object.setIcon(icon);
    object.setEnabled(enabled);
    object.setErrorMessage(errorMessage);
    object.setTextChangeListener(textChangeListener);
    object.setSubTitle(subTitle.toString(object.getContext()));
    object.setOnClickThrottled(onClickThrottled);
    object.setClickable(clickable);
    object.setValue(value.toString(object.getContext()));
    object.setTitle(title.toString(object.getContext()));
    object.setLongClickEnabled(longClickEnabled);
    object.setInputType(inputType);
  }

  @Override
  public void bind(TextInputField object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SectionSwishFlatModel)) {
      bind(object);
      return;
    }
    SectionSwishFlatModel that = (SectionSwishFlatModel) previousModel;

    super.bind(object);
    if(icon != null ? !icon.equals(that.icon) : that.icon != null){
      object.setIcon(icon);
    }
    if(enabled != null ? !enabled.equals(that.enabled) : that.enabled != null){
      object.setEnabled(enabled);
    }
    if(errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null){
      object.setErrorMessage(errorMessage);
    }
    // Callbacks are re-sent only when their set-or-unset state differs between the two models.
    if ((textChangeListener == null) != (that.textChangeListener == null)){
      object.setTextChangeListener(textChangeListener);
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      object.setSubTitle(subTitle.toString(object.getContext()));
    }
    if ((onClickThrottled == null) != (that.onClickThrottled == null)){
      object.setOnClickThrottled(onClickThrottled);
    }
    if(clickable != null ? !clickable.equals(that.clickable) : that.clickable != null){
      object.setClickable(clickable);
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      object.setValue(value.toString(object.getContext()));
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if(longClickEnabled != that.longClickEnabled){
      object.setLongClickEnabled(longClickEnabled);
    }
    if(inputType != null ? !inputType.equals(that.inputType) : that.inputType != null){
      object.setInputType(inputType);
    }
  }

  @Override
  public TextInputField buildView(ViewGroup parent) {
    // Builds the field in code from the parent's Context, at full parent width with height
    // wrapping its content.
    TextInputField v = new TextInputField(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public SectionSwishFlatModel setChecked(Boolean isActive) {
      onMutation();
      this.enabled = isActive;
      return this;
  }

  @Override
  public SectionSwishFlatModel setVisible(Boolean isVisible) {
      onMutation();
      this.clickable = isVisible;
      return this;
  }

  @Override
  public SectionSwishFlatModel setTag(String tag) {
      onMutation();
      this.errorMessage = tag;
      return this;
  }

  @Override
  public void handlePostBind(TextInputField object, int position) {
    // Runs the bound hook first and then checks that the model's state has not changed since it
    // was added, so a change made during binding is caught.
    OnModelBoundListener<SectionSwishFlatModel, TextInputField> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TextInputField object, int position){
    // Catches changes made to the model after addTo but before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionSwishFlatModel setBadge(Integer badge) {
      onMutation();
      this.icon = badge;
      return this;
  }

  @Override
  public SectionSwishFlatModel id(long layerResourceId) {
      super.id(layerResourceId);
      return this;
  }

  @Override
  public SectionSwishFlatModel setTitle(CharSequence title) {
      super.id(title);
      return this;
  }

  @Override
  public SectionSwishFlatModel setIcon(Integer icon) {
      onMutation();
      this.inputType = icon;
      return this;
  }

  @Override
  public SectionSwishFlatModel setEnabled(boolean accessibilityRequired) {
      onMutation();
      this.longClickEnabled = accessibilityRequired;
      return this;
  }

  @Override
  public SectionSwishFlatModel setOnClick(Function0<Unit> onClicked) {
      onMutation();
      this.onClickThrottled = onClicked;
      return this;
  }

  @Override
  public SectionSwishFlatModel setValue(CharSequence subTitle) {
      onMutation();
      this.subTitle.setValue(subTitle);
      return this;
  }

  @Override
  public SectionSwishFlatModel setOnTextChanged(Function1<? super String, Unit> listener) {
      onMutation();
      this.textChangeListener = listener;
      return this;
  }

  @Override
  public SectionSwishFlatModel setSubtitle(CharSequence value) {
      onMutation();
      this.title.setValue(value);
      return this;
  }

  @Override
  public void unbind(TextInputField object) {
    // Runs the unbound hook and then removes both callbacks from the view, so a recycled field
    // does not keep calling into this model's callbacks.
    super.unbind(object);
    OnModelUnboundListener<SectionSwishFlatModel, TextInputField> listener = this.onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    object.setOnClickThrottled(null);
    object.setTextChangeListener(null);
  }

  @Override
  public SectionSwishFlatModel setHint(CharSequence value) {
      onMutation();
      this.value.setValue(value);
      return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionSwishFlatModel)) return false;
    if (!super.equals(o)) return false;

    SectionSwishFlatModel another = (SectionSwishFlatModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (another.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (another.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (another.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (another.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if(icon != null ? !icon.equals(another.icon) : another.icon != null){
      return false;
    }
    if(clickable != null ? !clickable.equals(another.clickable) : another.clickable != null){
      return false;
    }
    if(enabled != null ? !enabled.equals(another.enabled) : another.enabled != null){
      return false;
    }
    if(longClickEnabled != another.longClickEnabled){
      return false;
    }
    if(inputType != null ? !inputType.equals(another.inputType) : another.inputType != null){
      return false;
    }
    if(errorMessage != null ? !errorMessage.equals(another.errorMessage) : another.errorMessage != null){
      return false;
    }
    if (value != null ? !value.equals(another.value) : another.value != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(another.subTitle) : another.subTitle != null) {
      return false;
    }
    if (title != null ? !title.equals(another.title) : another.title != null) {
      return false;
    }
    if((onClickThrottled == null) != (another.onClickThrottled == null)){
      return false;
    }
    if ((textChangeListener == null) != (another.textChangeListener == null)) {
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
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (clickable != null ? clickable.hashCode() : 0);
    result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
    result = 31 * result + (longClickEnabled ? 1 : 0);
    result = 31 * result + (inputType != null ? inputType.hashCode() : 0);
    result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onClickThrottled != null ? 1 : 0);
    result = 31 * result + (textChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionSwishFlatViewModel_{" +
        "icon_Integer=" + icon +
        ", clickable_Boolean=" + clickable +
        ", enabled_Boolean=" + enabled +
        ", longClickEnabled_Boolean=" + longClickEnabled +
        ", inputType_Integer=" + inputType +
        ", errorMessage_String=" + errorMessage +
        ", value_StringAttributeData=" + value +
        ", subTitle_StringAttributeData=" + subTitle +
        ", title_StringAttributeData=" + title +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
