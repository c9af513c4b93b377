/*
 * Wraps a SimpleTextView in an Epoxy model whose one attribute, its text, must be supplied through
 * text before the model is added. text stores the value and marks bit 0 of requiredFieldsSet.
 * addTo adds the model, records its state for debug validation, and then throws if that bit was
 * never set. The two-argument bind skips the text when the previous model of this class holds
 * equal text.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionMessageCardViewModel
        extends com.airbnb.epoxy.EpoxyModel<SimpleTextView>
        implements com.airbnb.epoxy.GeneratedModel<SimpleTextView> {
  /**
   * One bit per required attribute; bit 0 stands for text and is never cleared once set.
   */
  private final BitSet requiredFieldsSet = new BitSet(1);

  private com.airbnb.epoxy.OnModelBoundListener<SectionMessageCardViewModel, SimpleTextView> onBoundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<SectionMessageCardViewModel, SimpleTextView> onUnboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionMessageCardViewModel, SimpleTextView> onVisibilityStateChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionMessageCardViewModel, SimpleTextView> onVisibilityChangedListener;

  /**
   * Has no default value, so only a text call fills it.
   */
  private com.airbnb.epoxy.StringAttributeData text_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();

  @Override
  public void bind(SimpleTextView object) {
    super.bind(object);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Pushes the text only when it differs from the previous model's; a previous model of another
   * class forces the full bind.
   */
  @Override
  public void bind(SimpleTextView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionMessageCardViewModel)) {
      bind(object);
      return;
    }
    SectionMessageCardViewModel that = (SectionMessageCardViewModel) previousModel;
    super.bind(object);
    if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Built in code at full width and content height, which is why getDefaultLayout throws.
   */
  @Override
  public SimpleTextView buildView(ViewGroup parent) {
    SimpleTextView v = new SimpleTextView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The bound listener fires before the state check, so a change made by the listener is reported
   * too.
   */
  @Override
  public void handlePostBind(SimpleTextView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SectionMessageCardViewModel, SimpleTextView> listener = this.onBoundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SimpleTextView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionMessageCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets only the model id from label through the base id overload; it stores no text and leaves
   * bit 0 clear, so addTo still throws unless text is called.
   */
  public SectionMessageCardViewModel textUnchecked(CharSequence label) {
    super.id(label);
    return this;
  }

  /**
   * The bit is set before the null check, so text(null) throws IllegalArgumentException after
   * marking text as supplied, and the stored value stays unchanged.
   */
  public SectionMessageCardViewModel text(CharSequence text) {
    onMutation();
    requiredFieldsSet.set(0);
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    this.text_StringAttributeData.setValue(text);
    return this;
  }


  /**
   * Only notifies the unbound listener, since this view has no click listeners to detach.
   */
  @Override
  public void unbind(SimpleTextView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<SectionMessageCardViewModel, SimpleTextView> listener = this.onUnboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
  }

  /**
   * The required check runs after the model has been added and recorded, so a missing text
   * surfaces as IllegalStateException from addTo.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFieldsSet.get(0)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionMessageCardViewModel)) return false;
    if (!super.equals(o)) return false;
    SectionMessageCardViewModel that = (SectionMessageCardViewModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same 31 * result + part folding as equals' fields, with listeners contributing 1 or 0
   * by presence.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionMessageCardViewModel_{" +
            "text_StringAttributeData=" + text_StringAttributeData +
            "}" + super.toString();
  }

  /**
   * Returns the total span count Epoxy passes first, so the text spans a full grid row.
   */
  @Override
  public int getSpanSize(int width, int height, int position) {
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
